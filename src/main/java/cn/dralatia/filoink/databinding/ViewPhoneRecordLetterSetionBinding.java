/*
 * Binds a one-view letter section layout whose root is a TextView; the same view is exposed as
 * both the root and tvLetter. With no children to look up, bind can fail only on a null or
 * non-TextView root.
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

public final class ViewPhoneRecordLetterSetionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as getRoot, since bind casts the root rather than searching for a child.
   */
  @NonNull
  public final TextView tvLetter;

  private ViewPhoneRecordLetterSetionBinding(@NonNull TextView rootView,
      @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneRecordLetterSetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneRecordLetterSetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the TextView itself; addView attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_record_letter_setion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneRecordLetterSetionBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this test turns a null argument into an
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView tvLetter = (TextView) rootView;

    return new ViewPhoneRecordLetterSetionBinding((TextView) rootView, tvLetter);
  }
}
