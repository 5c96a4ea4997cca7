/*
 * Binds R.layout.activity_auth_face_detect, a LinearLayout root holding an app bar and a WebView,
 * into one object with typed fields. inflate builds the tree and passes it to bind. bind returns
 * only when both ids resolve and otherwise throws a NullPointerException naming the missing one.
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

public final class ActivityAuthFaceDetectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final WebView webview;

  private ActivityAuthFaceDetectBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthFaceDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthFaceDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at the inflater, so the parent supplies only layout params; attaching
    // happens once, below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_face_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthFaceDetectBinding bind(@NonNull View rootView) {
    int id;
    // app_bar is checked before webview; a break leaves id on whichever lookup returned null,
    // which the message below reports.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here.
      return new ActivityAuthFaceDetectBinding((LinearLayout) rootView, appBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
