/*
 * Wraps the activity_unsupport_preview layout, giving typed access to its ConstraintLayout root,
 * an app bar, a confirm UIButton, an icon image and two hint TextViews. Instances come from the
 * inflate overloads, which inflate the layout and pass its root on, or from calling bind on an
 * existing view. bind resolves five children by ID and throws on the first one that is absent.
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

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivityUnsupportPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final UIButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * Private; bind is the only caller, and it calls this only after all five lookups succeed.
   */
  private ActivityUnsupportPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull UIButton btnConfirm, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnConfirm = btnConfirm;
    this.ivIcon = ivIcon;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnsupportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsupportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build fitting layout params.
    // Attaching is done only by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unsupport_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsupportPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appBar, btnConfirm, iv_icon, tvHint1, tvHint2, and each one sets id
    // first. For example, if only tvHint2 is absent, the first four lookups succeed and the
    // message names tvHint2.
    missingId: {
      id = R.id.appBar;
      FLAppBar appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      UIButton btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      TextView tvHint1 = rootView.findViewById(R.id.tvHint1);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = rootView.findViewById(R.id.tvHint2);
      if (tvHint2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityUnsupportPreviewBinding((ConstraintLayout) rootView, appBar, btnConfirm,
          ivIcon, tvHint1, tvHint2);
    }
    // getResourceName turns id into a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
