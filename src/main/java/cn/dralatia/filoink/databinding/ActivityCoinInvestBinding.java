/*
 * Connects the activity_coin_invest layout to typed references for its eight named child views.
 * Either inflate overload builds the view tree and passes it to bind, which looks up and casts
 * each child by id, then stores the whole set in one immutable object whose getRoot returns the
 * top LinearLayout. A binding exists only once every lookup succeeds; the first absent id ends
 * bind with an exception naming that id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.hhda.widget.statusview.v1.StatusView;
import com.ruffian.library.widget.RTextView;

public final class ActivityCoinInvestBinding implements ViewBinding {
  /**
   * Kept private so callers reach the top view only through getRoot, typed as LinearLayout because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final TextView contactCustomerService;

  @NonNull
  public final LinearLayout exchangeBtn;

  @NonNull
  public final TextView investAgreement;

  @NonNull
  public final RecyclerView investList;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final RTextView toInvestBtn;

  @NonNull
  public final TextView tvCoinNum;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once and
   * is never null.
   */
  private ActivityCoinInvestBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull TextView contactCustomerService, @NonNull LinearLayout exchangeBtn,
      @NonNull TextView investAgreement, @NonNull RecyclerView investList,
      @NonNull StatusView statusView, @NonNull RTextView toInvestBtn, @NonNull TextView tvCoinNum) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contactCustomerService = contactCustomerService;
    this.exchangeBtn = exchangeBtn;
    this.investAgreement = investAgreement;
    this.investList = investList;
    this.statusView = statusView;
    this.toInvestBtn = toInvestBtn;
    this.tvCoinNum = tvCoinNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinInvestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, because attaching calls
   * parent.addView.
   */
  @NonNull
  public static ActivityCoinInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout parameters for the root, but attaching is always
    // left to the next step rather than done by the inflater.
    View root = inflater.inflate(R.layout.activity_coin_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinInvestBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control lands
    // on the throw with id still holding the failed lookup. For example, if appBar is found but
    // contactCustomerService is not, id equals R.id.contactCustomerService when the block is left.
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = (FLAppBar2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contactCustomerService;
      TextView contactCustomerService = (TextView) rootView.findViewById(id);
      if (contactCustomerService == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      LinearLayout exchangeBtn = (LinearLayout) rootView.findViewById(id);
      if (exchangeBtn == null) {
        break missingId;
      }

      id = R.id.investAgreement;
      TextView investAgreement = (TextView) rootView.findViewById(id);
      if (investAgreement == null) {
        break missingId;
      }

      id = R.id.investList;
      RecyclerView investList = (RecyclerView) rootView.findViewById(id);
      if (investList == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = (StatusView) rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toInvestBtn;
      RTextView toInvestBtn = (RTextView) rootView.findViewById(id);
      if (toInvestBtn == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = (TextView) rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a view tree with another top class throws
      // ClassCastException even when every child is present.
      return new ActivityCoinInvestBinding((LinearLayout) rootView, appBar, contactCustomerService,
          exchangeBtn, investAgreement, investList, statusView, toInvestBtn, tvCoinNum);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
