/*
 * Binds the auth_view layout, exposing its ConstraintLayout root, an icon ImageView and a text
 * view. inflate creates the tree and bind resolves both children by id, refusing to build a
 * partial instance.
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

import cn.dralatia.filoink.R;

public final class AuthViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flInputWidgetIcon;

  @NonNull
  public final TextView tvTxt;

  /**
   * Reached only from bind, with both views already checked.
   */
  private AuthViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flInputWidgetIcon, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.flInputWidgetIcon = flInputWidgetIcon;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches only through the addView below.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.auth_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the icon is missing, the block is left at once and tv_txt is never looked up. The
      // exception then names fl_input_widget_icon.
      id = R.id.fl_input_widget_icon;
      ImageView flInputWidgetIcon = rootView.findViewById(id);
      if (flInputWidgetIcon == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AuthViewBinding((ConstraintLayout) rootView, flInputWidgetIcon, tvTxt);
    }
    // Reached only by a break, so id holds exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
