/*
 * Wraps the default dialog content layout, whose root is a single TextView. bind does no child
 * lookup: the root itself serves as both the holder's root and its tvDefContent field. Both
 * inflate overloads pass the inflated root to bind.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import java.util.Objects;

public final class ViewCommonStyleDefDialogContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDefContent;

  private ViewCommonStyleDefDialogContentBinding(@NonNull TextView rootView,
      @NonNull TextView tvDefContent) {
    this.rootView = rootView;
    this.tvDefContent = tvDefContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonStyleDefDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonStyleDefDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; addView below
    // attaches only on request.
    View root = inflater.inflate(R.layout.view_common_style_def_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonStyleDefDialogContentBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // No findViewById is needed because the content view is the root, so rootView and tvDefContent
    // are the same object; a root that is not a TextView throws ClassCastException here.
    TextView tvDefContent = (TextView) rootView;
    return new ViewCommonStyleDefDialogContentBinding((TextView) rootView, tvDefContent);
  }
}
