/*
 * Wraps the activity_simple_h5_web_container layout: a LinearLayout root holding an app bar, a
 * WebView and a QMUIFrameLayout. inflate inflates the layout and passes its root to bind. bind
 * finds the three children by ID in turn and throws on the first one that is absent, so every
 * returned instance holds non-null views.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class ActivitySimpleH5WebContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final QMUIFrameLayout webViewContainer;

  private ActivitySimpleH5WebContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull WebView webView,
      @NonNull QMUIFrameLayout webViewContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleH5WebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleH5WebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here. When attachToParent is true, the root is added by addView
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_simple_h5_web_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleH5WebContainerBinding bind(@NonNull View rootView) {
    int id;
    // If web_view is absent, for example, id already holds R.id.web_view when the break happens,
    // so the message names web_view rather than appBar.
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      QMUIFrameLayout webViewContainer = rootView.findViewById(R.id.webViewContainer);
      if (webViewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the view passed in is not a LinearLayout.
      return new ActivitySimpleH5WebContainerBinding((LinearLayout) rootView, appBar, webView,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
