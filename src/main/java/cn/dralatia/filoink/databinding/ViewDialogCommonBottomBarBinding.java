/*
 * Binds a dialog bottom bar layout to typed fields: a LinearLayout root, a container with negative
 * and positive text buttons, and two dividers. Callers inflate, or pass an existing view to bind,
 * which finds the five children in order and wraps them with the root. If any child is absent,
 * bind throws a NullPointerException naming the first absent id, so no partly filled binding is
 * returned.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewDialogCommonBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id as a descendant of the root, so it is a separate view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Both dividers are typed as plain View, so any view class with these ids is accepted; only
   * their presence is checked.
   */
  @NonNull
  public final View centerDivider;

  @NonNull
  public final View divider;

  private ViewDialogCommonBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull View centerDivider, @NonNull View divider) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.centerDivider = centerDivider;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogCommonBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogCommonBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout parameters come from parent; with attachToParent true
    // the view is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_dialog_common_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogCommonBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout btnContainer = rootView.findViewById(R.id.btn_container);
      if (btnContainer == null) {
        id = R.id.btn_container;
        break missingId;
      }
      TextView btnNegative = rootView.findViewById(R.id.btn_negative);
      if (btnNegative == null) {
        id = R.id.btn_negative;
        break missingId;
      }
      TextView btnPositive = rootView.findViewById(R.id.btn_positive);
      if (btnPositive == null) {
        id = R.id.btn_positive;
        break missingId;
      }
      // centerDivider is checked before divider, so a layout missing both reports centerDivider.
      View centerDivider = rootView.findViewById(R.id.centerDivider);
      if (centerDivider == null) {
        id = R.id.centerDivider;
        break missingId;
      }
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ViewDialogCommonBottomBarBinding((LinearLayout) rootView, btnContainer,
          btnNegative, btnPositive, centerDivider, divider);
    }
    // Resolves the stored id to its package:id/name text, e.g. ending in id/divider, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
