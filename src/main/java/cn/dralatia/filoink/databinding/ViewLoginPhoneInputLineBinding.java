/*
 * Binds the label, text field and clear button of a single input row layout; the login bindings in
 * this document also use it to wrap an included copy of the row. bind looks up the three children
 * in turn and throws naming the first missing id. Otherwise it returns an instance holding them
 * and the root.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewLoginPhoneInputLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clearPwdBtn;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvLabel;

  private ViewLoginPhoneInputLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clearPwdBtn, @NonNull EditText etInput, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clearPwdBtn = clearPwdBtn;
    this.etInput = etInput;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginPhoneInputLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginPhoneInputLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_phone_input_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginPhoneInputLineBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before calling findViewById, so the code after the block can build
    // the message from whichever lookup returned null. For example, if clearPwdBtn and etInput are
    // found but tvLabel is not, id is R.id.tvLabel when the exception is thrown.
    missingId: {
      id = R.id.clearPwdBtn;
      FrameLayout clearPwdBtn = rootView.findViewById(id);
      if (clearPwdBtn == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ViewLoginPhoneInputLineBinding((ConstraintLayout) rootView, clearPwdBtn, etInput,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
