/*
 * Gathers the R.layout.activity_code_fetch tree into one object with typed fields. The tree has a
 * ConstraintLayout root with an app bar, a StatusBarWrapView, a get-code button, a content input
 * and a title text. inflate creates the tree and passes it to bind. bind looks up five ids in a
 * fixed order and builds the binding only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import cn.dralatia.filoink.baselib.components.appbar.StatusBarWrapView;
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget;

public final class ActivityCodeFetchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final StatusBarWrapView appBarWrapper;

  @NonNull
  public final UIButton btnGetCode;

  @NonNull
  public final FLCommonInputWidget fliContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller and every field holds a view that was confirmed non-null.
   */
  private ActivityCodeFetchBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull StatusBarWrapView appBarWrapper, @NonNull UIButton btnGetCode,
      @NonNull FLCommonInputWidget fliContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarWrapper = appBarWrapper;
    this.btnGetCode = btnGetCode;
    this.fliContent = fliContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeFetchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from its own layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeFetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes layout params, and the
    // addView below attaches when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_code_fetch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeFetchBinding bind(@NonNull View rootView) {
    int id;
    // app_bar and app_bar_wrapper are looked up separately from the root, since findViewById
    // searches the whole subtree. If btn_get_code is missing, the first two succeed, fli_content
    // and tv_title are never checked, and the message names btn_get_code.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_wrapper;
      StatusBarWrapView appBarWrapper = rootView.findViewById(id);
      if (appBarWrapper == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      UIButton btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.fli_content;
      FLCommonInputWidget fliContent = rootView.findViewById(id);
      if (fliContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityCodeFetchBinding((ConstraintLayout) rootView, appBar, appBarWrapper,
          btnGetCode, fliContent, tvTitle);
    }
    // Converts the numeric id to its package:id/entry name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
