/*
 * Binds a note dialog layout made of a single TextView, exposed both as the root and as tvNote.
 * inflate inflates it and calls bind, which only checks the root for null and casts it; there is
 * no lookup by ID.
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

public final class ViewPhoneRecordNoteDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as getRoot, taken directly from the root view.
   */
  @NonNull
  public final TextView tvNote;

  private ViewPhoneRecordNoteDialogBinding(@NonNull TextView rootView, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneRecordNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneRecordNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes the inflater return the TextView; addView adds it afterwards, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_phone_record_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneRecordNoteDialogBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is caught here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvNote = (TextView) rootView;

    return new ViewPhoneRecordNoteDialogBinding((TextView) rootView, tvNote);
  }
}
