/*
 * Binds the delegate_user_centre_auth layout. inflate builds the ConstraintLayout-rooted tree and
 * bind resolves the AuthView, the arrow image and the title by ID. All three must be present for a
 * binding to be returned; otherwise bind throws NullPointerException naming the first one missing.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.widgets.AuthView;

public final class DelegateUserCentreAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuthView authView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  private DelegateUserCentreAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthView authView, @NonNull AppCompatImageView ivArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authView = authView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserCentreAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding: no parent means no attachment and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserCentreAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent so layout params match it, but false keeps the view unattached
    // until the check below. That check requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_user_centre_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserCentreAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when one returns null the break leaves id naming it. The order
    // is auth_view, iv_arrow, tv_title.
    missingId: {
      id = R.id.auth_view;
      AuthView authView = rootView.findViewById(id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DelegateUserCentreAuthBinding((ConstraintLayout) rootView, authView, ivArrow,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
