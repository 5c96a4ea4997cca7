/*
 * Binds the view_rotate_loading_dialog layout, a QMUIFrameLayout root holding one ImageView,
 * rotateView. inflate builds the layout, and bind checks that rotateView exists before wrapping
 * the root and the child in the holder.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class ViewRotateLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final ImageView rotateView;

  private ViewRotateLoadingDialogBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull ImageView rotateView) {
    this.rootView = rootView;
    this.rotateView = rotateView;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRotateLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRotateLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is not told to attach. The optional
    // addView below does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rotate_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRotateLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rotateView;
      ImageView rotateView = rootView.findViewById(id);
      if (rotateView == null) {
        break missingId;
      }

      return new ViewRotateLoadingDialogBinding((QMUIFrameLayout) rootView, rotateView);
    }
    // Only reached when rotateView is absent. The numeric id is turned into its resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
