/*
 * Wraps the default dialog title layout, a FrameLayout root with one text view, tvDialogTitle.
 * Inflation passes the root to bind. bind looks up the title view and builds the holder, or throws
 * a NullPointerException naming the id when it is absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewCommonStyleDefDialogTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDialogTitle;

  private ViewCommonStyleDefDialogTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonStyleDefDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonStyleDefDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; the add happens just below and
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.view_common_style_def_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonStyleDefDialogTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a failed lookup here is the one path to the exception.
      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, else ClassCastException.
      return new ViewCommonStyleDefDialogTitleBinding((FrameLayout) rootView, tvDialogTitle);
    }
    // id still holds R.id.tvDialogTitle at this point, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
