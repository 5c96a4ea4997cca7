/*
 * Binds a result layout with an icon, a title, a section text and a line container under a
 * LinearLayoutCompat root. inflate builds the tree, and bind looks up the four children in order.
 * It throws a NullPointerException that names the first missing id, or else returns them in one
 * instance exposed through public fields and getRoot.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewOrgPersonAuthSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvTitle;

  private ViewOrgPersonAuthSuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout lineContainer,
      @NonNull TextView tvSection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.lineContainer = lineContainer;
    this.tvSection = tvSection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgPersonAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgPersonAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_org_person_auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgPersonAuthSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id must be assigned before each findViewById, since the statement after the block reads it
    // to name the view that was missing.
    missingId: {
      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.lineContainer;
      LinearLayout lineContainer = rootView.findViewById(id);
      if (lineContainer == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      // tv_title is resolved through a library's R class. findViewById compares integer values, so
      // it finds the title only if that value equals the id the layout assigns.
      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat throws ClassCastException if the root has another type.
      return new ViewOrgPersonAuthSuccessBinding((LinearLayoutCompat) rootView, ivSuccess,
          lineContainer, tvSection, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
