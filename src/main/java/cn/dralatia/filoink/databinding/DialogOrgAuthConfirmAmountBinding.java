/*
 * Binds the dialog_org_auth_confirm_amount layout, whose root is an RLinearLayout from the
 * com.ruffian widget library, and exposes a close ImageView and four TextViews, tips1 to tips4.
 * inflate creates the root and delegates to bind. bind resolves the five children in declaration
 * order and fails on the first missing one, so a returned binding always has all five fields set.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogOrgAuthConfirmAmountBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  /**
   * Stores the references unchanged; there is no check here because bind has already rejected
   * nulls.
   */
  private DialogOrgAuthConfirmAmountBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull TextView tips3, @NonNull TextView tips4) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrgAuthConfirmAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrgAuthConfirmAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed to the inflater, so the returned view is the inflated
    // layout itself rather than the parent; the flag is honoured by the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_org_auth_confirm_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrgAuthConfirmAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups run in sequence; a layout missing both tips2 and tips4 reports tips2, because
    // the break happens at the first null and the later ids are never assigned.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      TextView tips3 = rootView.findViewById(id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.tips4;
      TextView tips4 = rootView.findViewById(id);
      if (tips4 == null) {
        break missingId;
      }

      return new DialogOrgAuthConfirmAmountBinding((RLinearLayout) rootView, closeBtn, tips1,
          tips2, tips3, tips4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
