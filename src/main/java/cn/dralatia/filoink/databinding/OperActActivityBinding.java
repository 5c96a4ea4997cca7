/*
 * Binds the oper_act_activity layout, a LinearLayout root holding an FLAppBar2, an ImageView and a
 * WebView. The inflate methods create the view tree and hand its root to bind. bind resolves the
 * three children by id in the order appBar, jumpBtn, webView and fails on the first one that is
 * absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class OperActActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final ImageView jumpBtn;

  @NonNull
  public final WebView webView;

  private OperActActivityBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull ImageView jumpBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.jumpBtn = jumpBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives back a root with no parent, so nothing joins the view hierarchy until the caller adds
   * it.
   */
  @NonNull
  public static OperActActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperActActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oper_act_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperActActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      // The looked-up view is cast to FLAppBar2, so a different view class under R.id.appBar
      // raises ClassCastException rather than the missing-view exception.
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.jumpBtn;
      ImageView jumpBtn = rootView.findViewById(id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout surfaces as a ClassCastException here and not earlier.
      return new OperActActivityBinding((LinearLayout) rootView, appBar, jumpBtn, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
