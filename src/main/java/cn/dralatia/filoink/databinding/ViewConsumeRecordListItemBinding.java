/*
 * Wraps one consume-record list item, a LinearLayout root holding a bottom divider, eight text
 * fields and one RTextView. Both inflate overloads feed the inflated root to bind. bind looks up
 * all nine children in a fixed order and stops at the first missing one. It then throws a
 * NullPointerException whose message carries that view's resource name; when every view is found
 * it returns a holder whose final fields all point at live children.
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

public final class ViewConsumeRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tvCoinConsume;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDutation;

  @NonNull
  public final TextView tvEvidenceName;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final RTextView tvType;

  /**
   * Only bind calls this constructor, and bind passes it views it has already checked for null, so
   * every field is non-null.
   */
  private ViewConsumeRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView tvCoinConsume, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDate, @NonNull TextView tvDutation, @NonNull TextView tvEvidenceName,
      @NonNull TextView tvOperator, @NonNull TextView tvOrderId, @NonNull RTextView tvType) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.tvCoinConsume = tvCoinConsume;
    this.tvCreateTime = tvCreateTime;
    this.tvDate = tvDate;
    this.tvDutation = tvDutation;
    this.tvEvidenceName = tvEvidenceName;
    this.tvOperator = tvOperator;
    this.tvOrderId = tvOrderId;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsumeRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsumeRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only gives the item its layout params; addView below
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_consume_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsumeRecordListItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; the nine searches run in the order bottomDivider,
    // tvCoinConsume, tvCreateTime, tvDate, tvDutation, tvEvidenceName, tvOperator, tvOrderId,
    // tvType. With tvDate and tvType both absent, bind breaks at tvDate and names only it.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.tvCoinConsume;
      TextView tvCoinConsume = rootView.findViewById(id);
      if (tvCoinConsume == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDutation;
      TextView tvDutation = rootView.findViewById(id);
      if (tvDutation == null) {
        break missingId;
      }

      id = R.id.tvEvidenceName;
      TextView tvEvidenceName = rootView.findViewById(id);
      if (tvEvidenceName == null) {
        break missingId;
      }

      // The id constant is spelled tv_operator, unlike the field tvOperator, so both names must
      // change together.
      id = R.id.tv_operator;
      TextView tvOperator = rootView.findViewById(id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvType;
      // findViewById infers RTextView from the target type; if the view found has another type,
      // the assignment throws ClassCastException instead of returning null.
      RTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; the arguments
      // follow the constructor's order.
      return new ViewConsumeRecordListItemBinding((LinearLayout) rootView, bottomDivider,
          tvCoinConsume, tvCreateTime, tvDate, tvDutation, tvEvidenceName, tvOperator, tvOrderId,
          tvType);
    }
    // id still holds the failed lookup, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
