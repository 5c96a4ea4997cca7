/*
 * Wraps the amount-verification item layout, whose root is a LinearLayout, and exposes three
 * nested item bindings for its children. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child by ID in a fixed order and wraps each one through
 * ViewOrgAuthItemInfoBinding.bind. If any child is missing, bind stops at that child and throws,
 * so a returned binding always holds all three references.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewOrgVerifyAmountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewOrgAuthItemInfoBinding bankName;

  @NonNull
  public final ViewOrgAuthItemInfoBinding bankNumber;

  @NonNull
  public final ViewOrgAuthItemInfoBinding restTimes;

  /**
   * Private, so instances come only from bind, which has already found every view it passes in.
   */
  private ViewOrgVerifyAmountItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOrgAuthItemInfoBinding bankName, @NonNull ViewOrgAuthItemInfoBinding bankNumber,
      @NonNull ViewOrgAuthItemInfoBinding restTimes) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.bankNumber = bankNumber;
    this.restTimes = restTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgVerifyAmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the new root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgVerifyAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the new root. Passing parent still lets it build matching
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_org_verify_amount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgVerifyAmountItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed. For
    // example, if bank_name is found but bank_number is not, the message below names bank_number.
    missingId: {
      id = R.id.bank_name;
      View bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }
      ViewOrgAuthItemInfoBinding binding_bankName = ViewOrgAuthItemInfoBinding.bind(bankName);

      id = R.id.bank_number;
      View bankNumber = rootView.findViewById(id);
      if (bankNumber == null) {
        break missingId;
      }
      ViewOrgAuthItemInfoBinding binding_bankNumber = ViewOrgAuthItemInfoBinding.bind(bankNumber);

      id = R.id.rest_times;
      View restTimes = rootView.findViewById(id);
      if (restTimes == null) {
        break missingId;
      }
      ViewOrgAuthItemInfoBinding binding_restTimes = ViewOrgAuthItemInfoBinding.bind(restTimes);

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ViewOrgVerifyAmountItemBinding((LinearLayout) rootView, binding_bankName,
          binding_bankNumber, binding_restTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
