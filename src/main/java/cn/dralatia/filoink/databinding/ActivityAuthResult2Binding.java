/*
 * Binds R.layout.activity_auth_result2, whose root FrameLayout is itself the auth result
 * container. No child lookup is needed, and bind only null-checks and casts the root.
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

public final class ActivityAuthResult2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since the container is the root.
   */
  @NonNull
  public final FrameLayout authResultContainer;

  private ActivityAuthResult2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout authResultContainer) {
    this.rootView = rootView;
    this.authResultContainer = authResultContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_result2, parent, false);
    // When attachToParent is true, parent must be non-null for this call to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthResult2Binding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout authResultContainer = (FrameLayout) rootView;

    return new ActivityAuthResult2Binding((FrameLayout) rootView, authResultContainer);
  }
}
