/*
 * Binds the activity_evis_complete layout, whose root is a ConstraintLayout rather than a
 * LinearLayout, to six child views: an FLAppBar, a UIButton, a status ImageView, a
 * StatusBarWrapView and two hint text views. bind checks them in that order and builds the object
 * only after all six are found; getRoot returns the root with its ConstraintLayout type.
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
import cn.dralatia.filoink.baselib.components.appbar.StatusBarWrapView;

public final class ActivityEvisCompleteBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast bind applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final UIButton btnConfirm;

  @NonNull
  public final ImageView ivStatus;

  /**
   * This StatusBarWrapView is the baselib class, so a view of the same simple name from another
   * package under this id fails the cast.
   */
  @NonNull
  public final StatusBarWrapView statusBarView;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  private ActivityEvisCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull UIButton btnConfirm, @NonNull ImageView ivStatus,
      @NonNull StatusBarWrapView statusBarView, @NonNull TextView tvHint1,
      @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnConfirm = btnConfirm;
    this.ivStatus = ivStatus;
    this.statusBarView = statusBarView;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvisCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvisCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only to build layout parameters for the root;
    // adding happens on the next line, and only when requested.
    View root = inflater.inflate(R.layout.activity_evis_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The returned object keeps the same view instances found here; calling bind twice on one tree
   * gives two bindings that share those views.
   */
  @NonNull
  public static ActivityEvisCompleteBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      FLAppBar appBar = (FLAppBar) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      UIButton btnConfirm = (UIButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarWrapView statusBarView = (StatusBarWrapView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      TextView tvHint1 = (TextView) rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = (TextView) rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the root's class; a LinearLayout root
      // would throw ClassCastException here after all six lookups succeed.
      return new ActivityEvisCompleteBinding((ConstraintLayout) rootView, appBar, btnConfirm,
          ivStatus, statusBarView, tvHint1, tvHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
