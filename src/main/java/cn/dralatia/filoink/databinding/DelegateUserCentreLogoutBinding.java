/*
 * Binds the delegate_user_centre_logout layout, whose root is itself a UIButton. Instead of
 * searching children, bind casts the root and stores that same object as both rootView and
 * btnLogout.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;

public final class DelegateUserCentreLogoutBinding implements ViewBinding {
  @NonNull
  private final UIButton rootView;

  @NonNull
  public final UIButton btnLogout;

  private DelegateUserCentreLogoutBinding(@NonNull UIButton rootView,
      @NonNull UIButton btnLogout) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public UIButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserCentreLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserCentreLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the button is attached only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.delegate_user_centre_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserCentreLogoutBinding bind(@NonNull View rootView) {
    // This explicit check replaces the lookup-based missing-view error used when a binding has
    // child views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is done; the root must be a UIButton, or this cast throws
    // ClassCastException.
    UIButton btnLogout = (UIButton) rootView;

    return new DelegateUserCentreLogoutBinding((UIButton) rootView, btnLogout);
  }
}
