/*
 * Binds the dialog_view_new_user_gift_dialog layout and exposes its LinearLayout root and two
 * ImageViews, btnClose and imNewUser. Inflation goes through bind, which checks btnClose before
 * imNewUser and throws on the first absent id, so callers never receive a partly filled binding.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogViewNewUserGiftDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imNewUser;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private DialogViewNewUserGiftDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView imNewUser) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imNewUser = imNewUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewNewUserGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewNewUserGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps the inflater's return value as the layout root;
    // with true it would return parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.dialog_view_new_user_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewNewUserGiftDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imNewUser;
      ImageView imNewUser = rootView.findViewById(id);
      if (imNewUser == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even though both
      // children were found.
      return new DialogViewNewUserGiftDialogBinding((LinearLayout) rootView, btnClose, imNewUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
