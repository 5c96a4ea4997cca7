/*
 * Binds the numeric keyboard view: a LinearLayout root with a delete button, a number EditText and
 * a RecyclerView. inflate inflates the layout and calls bind. bind resolves the three children by
 * ID in that order and builds the binding only when all are present; otherwise it throws naming
 * the first missing ID.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewPhoneNumKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final EditText numEditText;

  @NonNull
  public final RecyclerView rvNumber;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ViewPhoneNumKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull EditText numEditText,
      @NonNull RecyclerView rvNumber) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.numEditText = numEditText;
    this.rvNumber = rvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneNumKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give the root no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneNumKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the keyboard root; the addView below attaches
    // it, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_phone_num_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneNumKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view's ID. For example, if numEditText is
    // missing, rvNumber is never searched and the message names numEditText.
    missingId: {
      id = R.id.deleteBtn;
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.numEditText;
      EditText numEditText = rootView.findViewById(id);
      if (numEditText == null) {
        break missingId;
      }

      id = R.id.rvNumber;
      RecyclerView rvNumber = rootView.findViewById(id);
      if (rvNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new ViewPhoneNumKeyboardBinding((LinearLayout) rootView, deleteBtn, numEditText,
          rvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
