/*
 * Binds pop_fee_change_tips, a layout whose root is a FrameLayout and whose children have no
 * fields, so the binding carries only the root. inflate builds the tree and passes it to bind,
 * which checks for null and casts.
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

public final class PopFeeChangeTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PopFeeChangeTipsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFeeChangeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFeeChangeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_fee_change_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFeeChangeTipsBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so this null check and the FrameLayout cast are the only ways
    // bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopFeeChangeTipsBinding((FrameLayout) rootView);
  }
}
