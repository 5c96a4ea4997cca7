/*
 * Wraps the common dialog frame layout: a QMUILinearLayout root holding three FrameLayout slots,
 * for a button bar, content and a title. Inflation always ends in bind, which looks up the slots
 * in the order button bar, content, title. bind builds the holder only when all three are found
 * and otherwise throws, naming the first missing slot.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ViewCommonStyleDialogViewBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final FrameLayout buttonBarContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout titleContainer;

  private ViewCommonStyleDialogViewBinding(@NonNull QMUILinearLayout rootView,
      @NonNull FrameLayout buttonBarContainer, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.buttonBarContainer = buttonBarContainer;
    this.contentContainer = contentContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonStyleDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonStyleDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the new root is added to it below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_common_style_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonStyleDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so after a break it names the slot that failed;
    // with both content and title missing, the message names contentContainer.
    int id;
    missingId: {
      id = R.id.buttonBarContainer;
      FrameLayout buttonBarContainer = rootView.findViewById(id);
      if (buttonBarContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must be a QMUILinearLayout, or this cast throws ClassCastException.
      return new ViewCommonStyleDialogViewBinding((QMUILinearLayout) rootView, buttonBarContainer,
          contentContainer, titleContainer);
    }
    // Reached only by a break out of the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
