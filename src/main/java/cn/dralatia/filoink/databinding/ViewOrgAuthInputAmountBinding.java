/*
 * Binds an amount input layout: a number field and a tips button inside a LinearLayout root.
 * inflate creates the tree, and bind looks up both children. It returns them with the root or
 * throws a NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewOrgAuthInputAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final ImageView showTipsBtn;

  private ViewOrgAuthInputAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText numberInput, @NonNull ImageView showTipsBtn) {
    this.rootView = rootView;
    this.numberInput = numberInput;
    this.showTipsBtn = showTipsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgAuthInputAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgAuthInputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_org_auth_input_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgAuthInputAmountBinding bind(@NonNull View rootView) {
    int id;
    // If number_input is absent the block is left at once, so show_tips_btn is never looked up and
    // the message names number_input even when both are missing.
    missingId: {
      id = R.id.number_input;
      EditText numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.show_tips_btn;
      ImageView showTipsBtn = rootView.findViewById(id);
      if (showTipsBtn == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewOrgAuthInputAmountBinding((LinearLayout) rootView, numberInput, showTipsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
