/*
 * Binds the app privacy dialog layout to typed fields: a LinearLayoutCompat root, a button
 * container with negative and positive text buttons, a divider, a privacy-detail text and a
 * content text. inflate builds the tree and bind resolves every child by id before constructing
 * the instance. A missing id ends binding with a NullPointerException naming the first absent
 * child in lookup order, so a returned binding always has all six references set.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewDialogAppPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup, unlike the TextView
   * fields, which must really be TextViews.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView toPrivacyDetail;

  @NonNull
  public final TextView tvContent;

  private ViewDialogAppPrivacyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull View divider, @NonNull TextView toPrivacyDetail,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divider = divider;
    this.toPrivacyDetail = toPrivacyDetail;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching is done by addView below and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_app_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogAppPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // R.id.btn_container is the same constant used by ViewDialogCommonBottomBarBinding, because
      // ids are shared across layouts; each bind searches only its own root, so the shared name
      // does not clash.
      LinearLayout btnContainer = rootView.findViewById(R.id.btn_container);
      if (btnContainer == null) {
        id = R.id.btn_container;
        break missingId;
      }
      // The assignment casts the found view to TextView, so a view with id btn_negative of another
      // class throws ClassCastException instead of the missing-view exception.
      TextView btnNegative = rootView.findViewById(R.id.btn_negative);
      if (btnNegative == null) {
        id = R.id.btn_negative;
        break missingId;
      }
      TextView btnPositive = rootView.findViewById(R.id.btn_positive);
      if (btnPositive == null) {
        id = R.id.btn_positive;
        break missingId;
      }
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      TextView toPrivacyDetail = rootView.findViewById(R.id.toPrivacyDetail);
      if (toPrivacyDetail == null) {
        id = R.id.toPrivacyDetail;
        break missingId;
      }
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ViewDialogAppPrivacyBinding((LinearLayoutCompat) rootView, btnContainer,
          btnNegative, btnPositive, divider, toPrivacyDetail, tvContent);
    }
    // getResourceName gives the full package:id/name form, e.g. ending in id/tv_content, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
