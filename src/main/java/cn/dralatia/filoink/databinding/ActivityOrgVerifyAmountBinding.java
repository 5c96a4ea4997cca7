/*
 * Binds the activity_org_verify_amount layout, a LinearLayout holding an app bar, a status icon
 * and text, a tips text, and four custom views for amount input, account info, auth progress and
 * amount reset. inflate builds the view tree, may add it to a parent, and delegates to bind. bind
 * resolves all eight views by id in a fixed order and only then calls the private constructor, so
 * a returned binding never has a null field. A missing view stops binding with a
 * NullPointerException carrying that view's resource name.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.auth.OrgAuthProcessView;
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget.InputAmountView;
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget.OrgVerifyAmountInfoView;
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget.ResetAmountView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityOrgVerifyAmountBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the LinearLayout that bind cast from
   * its argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final InputAmountView inputAmountLayout;

  @NonNull
  public final OrgVerifyAmountInfoView orgAccountInfo;

  @NonNull
  public final OrgAuthProcessView orgAuthProcess;

  @NonNull
  public final ResetAmountView resetAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  private ActivityOrgVerifyAmountBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull ImageView imStatus,
      @NonNull InputAmountView inputAmountLayout,
      @NonNull OrgVerifyAmountInfoView orgAccountInfo, @NonNull OrgAuthProcessView orgAuthProcess,
      @NonNull ResetAmountView resetAmount, @NonNull TextView tvStatus, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imStatus = imStatus;
    this.inputAmountLayout = inputAmountLayout;
    this.orgAccountInfo = orgAccountInfo;
    this.orgAuthProcess = orgAuthProcess;
    this.resetAmount = resetAmount;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgVerifyAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgVerifyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method can return the layout's own root; attaching happens
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_org_verify_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgVerifyAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids mix snake case (app_bar, org_auth_process) with camel case (imStatus, tvTips); each
    // lookup must use the exact id in the layout or bind will throw.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imStatus;
      ImageView imStatus = rootView.findViewById(id);
      if (imStatus == null) {
        break missingId;
      }

      id = R.id.inputAmountLayout;
      InputAmountView inputAmountLayout = rootView.findViewById(id);
      if (inputAmountLayout == null) {
        break missingId;
      }

      id = R.id.orgAccountInfo;
      OrgVerifyAmountInfoView orgAccountInfo = rootView.findViewById(id);
      if (orgAccountInfo == null) {
        break missingId;
      }

      id = R.id.org_auth_process;
      OrgAuthProcessView orgAuthProcess = rootView.findViewById(id);
      if (orgAuthProcess == null) {
        break missingId;
      }

      id = R.id.resetAmount;
      ResetAmountView resetAmount = rootView.findViewById(id);
      if (resetAmount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityOrgVerifyAmountBinding((LinearLayout) rootView, appBar, imStatus,
          inputAmountLayout, orgAccountInfo, orgAuthProcess, resetAmount, tvStatus, tvTips);
    }
    // id still holds the last id tried, the one that failed, so the message names the first
    // missing view; if orgAccountInfo is missing, the name ends in id/orgAccountInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
