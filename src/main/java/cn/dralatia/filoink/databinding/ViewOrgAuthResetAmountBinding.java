/*
 * Binds a layout with a reset button and a countdown text under a ConstraintLayout root. inflate
 * builds the tree, and bind resolves both children by id. It returns an instance that holds them
 * or throws a NullPointerException naming the first missing id.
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

public final class ViewOrgAuthResetAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView resetAmountBtn;

  @NonNull
  public final TextView tvCountdown;

  private ViewOrgAuthResetAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView resetAmountBtn, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.resetAmountBtn = resetAmountBtn;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgAuthResetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgAuthResetAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches, though with parent given
    // it still supplies layout params. The addView below attaches only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_org_auth_reset_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgAuthResetAmountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run reset_amount_btn first, then tvCountdown. id is updated before each, so the
    // message after the block names the one that returned null.
    missingId: {
      id = R.id.reset_amount_btn;
      TextView resetAmountBtn = rootView.findViewById(id);
      if (resetAmountBtn == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new ViewOrgAuthResetAmountBinding((ConstraintLayout) rootView, resetAmountBtn,
          tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
