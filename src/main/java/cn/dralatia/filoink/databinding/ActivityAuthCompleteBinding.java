/*
 * Wraps the R.layout.activity_auth_complete tree, a ConstraintLayout root with an app bar, a
 * confirm button, a status image and two hint texts, in one object with typed fields. inflate
 * produces the tree and hands it to bind. bind resolves the five ids in order and either returns a
 * fully filled binding or throws a NullPointerException carrying the name of the first id it could
 * not find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivityAuthCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final UIButton btnConfirm;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * Private so that instances come only from bind, where each view has been confirmed non-null.
   */
  private ActivityAuthCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull UIButton btnConfirm, @NonNull ImageView ivStatus,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnConfirm = btnConfirm;
    this.ivStatus = ivStatus;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are left for whoever attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only shapes layout params, and
    // addView below runs once when attachToParent is true, requiring a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the failing one is the one reported. If both tv_hint1
    // and tv_hint2 are missing, tv_hint1 is checked first and is the one named.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      UIButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityAuthCompleteBinding((ConstraintLayout) rootView, appBar, btnConfirm,
          ivStatus, tvHint1, tvHint2);
    }
    // The numeric id is turned into its package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
