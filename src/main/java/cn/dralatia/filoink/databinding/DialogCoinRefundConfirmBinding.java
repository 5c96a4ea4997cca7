/*
 * Wraps an inflated dialog_coin_refund_confirm layout, whose LinearLayout root contains a bottom
 * bar, two label rows and a content text. The bottom bar and both labels are handed to their own
 * binding classes, so bind finds each one's root view and keeps the nested binding instead of the
 * raw view. Lookups run in a fixed order, and the first missing id aborts with its resource name.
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

public final class DialogCoinRefundConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewDialogCommonBottomBarBinding bottomBar;

  /**
   * resetAmount and resetCoin share one binding class, so each is a separate instance bound over
   * its own view.
   */
  @NonNull
  public final DialogViewRefundCoinLabelBinding resetAmount;

  @NonNull
  public final DialogViewRefundCoinLabelBinding resetCoin;

  @NonNull
  public final TextView tvContent;

  private DialogCoinRefundConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ViewDialogCommonBottomBarBinding bottomBar,
      @NonNull DialogViewRefundCoinLabelBinding resetAmount,
      @NonNull DialogViewRefundCoinLabelBinding resetCoin, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.resetAmount = resetAmount;
    this.resetCoin = resetCoin;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinRefundConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinRefundConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coin_refund_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinRefundConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the next id is looked up, so an exception it raises leaves
      // this method before resetAmount, resetCoin or tvContent are checked.
      ViewDialogCommonBottomBarBinding bindingBottomBar = ViewDialogCommonBottomBarBinding.bind(bottomBar);

      id = R.id.resetAmount;
      View resetAmount = rootView.findViewById(id);
      if (resetAmount == null) {
        break missingId;
      }
      DialogViewRefundCoinLabelBinding bindingResetAmount = DialogViewRefundCoinLabelBinding.bind(resetAmount);

      id = R.id.resetCoin;
      View resetCoin = rootView.findViewById(id);
      if (resetCoin == null) {
        break missingId;
      }
      DialogViewRefundCoinLabelBinding bindingResetCoin = DialogViewRefundCoinLabelBinding.bind(resetCoin);

      // This id is read from com.tamsiree.rxpay.R instead of this app's R; the lookup and the
      // error name both use whatever integer that field holds.
      id = com.tamsiree.rxpay.R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new DialogCoinRefundConfirmBinding((LinearLayout) rootView, bindingBottomBar,
          bindingResetAmount, bindingResetCoin, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
