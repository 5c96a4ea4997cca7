/*
 * Wraps the error-placeholder layout, whose root is itself a CommonErrorPlaceholderView with no
 * child views to look up. Inflating always ends in bind, which only checks the root for null and
 * casts it. The holder therefore exposes nothing beyond getRoot.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.placeholder.CommonErrorPlaceholderView;

import java.util.Objects;

public final class ViewCommonErrorViewBinding implements ViewBinding {
  @NonNull
  private final CommonErrorPlaceholderView rootView;

  private ViewCommonErrorViewBinding(@NonNull CommonErrorPlaceholderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonErrorPlaceholderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_common_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonErrorViewBinding bind(@NonNull View rootView) {
    // requireNonNull throws a NullPointerException with message rootView for a null argument; a
    // root of another type fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new ViewCommonErrorViewBinding((CommonErrorPlaceholderView) rootView);
  }
}
