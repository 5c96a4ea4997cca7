/*
 * Wraps the activity_upgrade_username layout, giving typed access to its ConstraintLayout root, an
 * app bar, a completion UIButton, an FLCommonInputWidget named fliTxt, and hint and title
 * TextViews. The inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * five children by ID in order and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding always has every view set.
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

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget;

public final class ActivityUpgradeUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final UIButton btnComplete;

  @NonNull
  public final FLCommonInputWidget fliTxt;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs an instance, and only once every child has been found.
   */
  private ActivityUpgradeUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull UIButton btnComplete,
      @NonNull FLCommonInputWidget fliTxt, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnComplete = btnComplete;
    this.fliTxt = fliTxt;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, addView
    // below does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_upgrade_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeUsernameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in the order appBar, btnComplete, fli_txt, tv_hint, tv_title. A
    // null result breaks out of the labeled block with id naming that view.
    missingId: {
      id = R.id.appBar;
      FLAppBar appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      UIButton btnComplete = rootView.findViewById(R.id.btnComplete);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.fli_txt;
      FLCommonInputWidget fliTxt = rootView.findViewById(R.id.fli_txt);
      if (fliTxt == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityUpgradeUsernameBinding((ConstraintLayout) rootView, appBar, btnComplete,
          fliTxt, tvHint, tvTitle);
    }
    // Resolves id to its full resource name so that the message identifies which required view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
