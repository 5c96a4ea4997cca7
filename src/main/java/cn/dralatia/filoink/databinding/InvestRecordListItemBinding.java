/*
 * Wraps the invest_record_list_item layout, whose root is a LinearLayout, and exposes nine of its
 * child views as final fields. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which looks up every
 * child by id and builds the binding only when all of them are present. Once constructed, the
 * fields do not change, so a holder can keep the binding and reuse the same view references.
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

import com.ruffian.library.widget.RTextView;

public final class InvestRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderID;

  /**
   * Typed as RTextView, so bind casts the view found under R.id.tvPayNow to that class; a plain
   * TextView carrying this id would raise ClassCastException there instead of the missing-view
   * error.
   */
  @NonNull
  public final RTextView tvPayNow;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundAmount;

  private InvestRecordListItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView tvCoinNum, @NonNull TextView tvDate, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderID, @NonNull RTextView tvPayNow, @NonNull TextView tvPrice,
      @NonNull TextView tvRefund, @NonNull TextView tvRefundAmount) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.tvCoinNum = tvCoinNum;
    this.tvDate = tvDate;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderID = tvOrderID;
    this.tvPayNow = tvPayNow;
    this.tvPrice = tvPrice;
    this.tvRefund = tvRefund;
    this.tvRefundAmount = tvRefundAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent fixed at false and added afterwards, so bind
   * receives the layout root rather than the parent. Passing parent still lets the root's layout
   * parameters be built for that parent type. A true flag with a null parent ends in a
   * NullPointerException at addView.
   */
  @NonNull
  public static InvestRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invest_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestRecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported: with tvCoinNum and tvRefund both
      // absent, id still holds R.id.tvCoinNum when the block exits, and tvRefund is never
      // searched.
      id = R.id.tvCoinNum;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderID;
      TextView tvOrderID = rootView.findViewById(id);
      if (tvOrderID == null) {
        break missingId;
      }

      id = R.id.tvPayNow;
      RTextView tvPayNow = rootView.findViewById(id);
      if (tvPayNow == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      TextView tvRefundAmount = rootView.findViewById(id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      return new InvestRecordListItemBinding((LinearLayout) rootView, bottomDivider, tvCoinNum,
          tvDate, tvOrderDate, tvOrderID, tvPayNow, tvPrice, tvRefund, tvRefundAmount);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // tvDate is reported by its name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
