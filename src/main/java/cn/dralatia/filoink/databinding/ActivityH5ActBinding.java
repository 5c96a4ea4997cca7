/*
 * Binds the web page screen layout, a LinearLayout root with an FLAppBar2 and a WebView. The
 * inflate overloads create the tree and call bind, which resolves appBar and then h5Web by id. If
 * either is missing, bind throws NullPointerException naming the first missing id. The binding
 * only holds references and configures nothing on the WebView.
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

public final class ActivityH5ActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final WebView h5Web;

  private ActivityH5ActBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull WebView h5Web) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.h5Web = h5Web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5ActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5ActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_h5_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5ActBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Reached only when appBar exists, so a missing WebView is reported by its own id.
      id = R.id.h5Web;
      WebView h5Web = rootView.findViewById(id);
      if (h5Web == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails the cast.
      return new ActivityH5ActBinding((LinearLayout) rootView, appBar, h5Web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
