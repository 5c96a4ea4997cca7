/*
 * Binds the title text view of the delegate_auth_result_section layout. inflate builds the tree,
 * and bind finds the view and pairs it with the root, or throws if the view is absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DelegateAuthResultSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private DelegateAuthResultSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAuthResultSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAuthResultSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_auth_result_section, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAuthResultSectionBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the block has a single break, so the message can only name tv_title.
    missingId: {
      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants; the root itself must be a
      // ConstraintLayout for this cast.
      return new DelegateAuthResultSectionBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
