/*
 * Binds the view_phone_search_bar layout, whose QMUILinearLayout root holds the et_search_input
 * EditText and the imClear ImageView. inflate creates the layout and passes its root to bind,
 * which returns the holder once both views are found by id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ViewPhoneSearchBarBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView imClear;

  private ViewPhoneSearchBarBinding(@NonNull QMUILinearLayout rootView,
      @NonNull EditText etSearchInput, @NonNull ImageView imClear) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.imClear = imClear;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout parameters against,
    // and the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_phone_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result breaks out with id still holding the id just
    // searched, which feeds the exception message below.
    missingId: {
      id = R.id.et_search_input;
      EditText etSearchInput = rootView.findViewById(id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.imClear;
      ImageView imClear = rootView.findViewById(id);
      if (imClear == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUILinearLayout, and any other root type
      // throws ClassCastException here.
      return new ViewPhoneSearchBarBinding((QMUILinearLayout) rootView, etSearchInput, imClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
