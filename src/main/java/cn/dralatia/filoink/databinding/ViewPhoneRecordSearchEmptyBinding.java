/*
 * Binds an empty-search layout whose only view is its TextView root. inflate inflates it and calls
 * bind, which checks the root for null, casts it and wraps it; the binding exposes nothing but
 * getRoot.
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

public final class ViewPhoneRecordSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private; bind is the only way to create an instance.
   */
  private ViewPhoneRecordSearchEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneRecordSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneRecordSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the TextView root; addView attaches it when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_phone_record_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneRecordSearchEmptyBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, since @NonNull alone does not
    // stop null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout root is a TextView.
    return new ViewPhoneRecordSearchEmptyBinding((TextView) rootView);
  }
}
