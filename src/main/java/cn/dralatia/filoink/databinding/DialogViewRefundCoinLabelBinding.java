/*
 * Binds the dialog_view_refund_coin_label layout: a LinearLayout root carrying two TextViews,
 * leftLabel and rightLabel. Both inflate paths end in bind, which resolves leftLabel, then
 * rightLabel, and throws a NullPointerException naming the first id it cannot find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogViewRefundCoinLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  private DialogViewRefundCoinLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftLabel, @NonNull TextView rightLabel) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewRefundCoinLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and built without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewRefundCoinLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_refund_coin_label, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted as long as attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewRefundCoinLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftLabel;
      TextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.rightLabel;
      TextView rightLabel = rootView.findViewById(id);
      if (rightLabel == null) {
        break missingId;
      }

      return new DialogViewRefundCoinLabelBinding((LinearLayout) rootView, leftLabel, rightLabel);
    }
    // For a layout that holds leftLabel but not rightLabel, id is R.id.rightLabel at the break,
    // and the message is the fixed prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
