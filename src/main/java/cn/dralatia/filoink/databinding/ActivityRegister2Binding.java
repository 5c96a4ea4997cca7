/*
 * Wraps the activity_register2 layout, giving typed access to its root ConstraintLayout and six
 * child views. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or they call bind directly on a view that is already inflated. bind
 * looks up each child by ID and fails with the first one that is missing, so a returned instance
 * has every field set.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget;
import cn.dralatia.filoink.baselib.components.license.FLLicenseWidget;

public final class ActivityRegister2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final UIButton btnFetchCode;

  @NonNull
  public final FLCommonInputWidget fliPhone;

  @NonNull
  public final FLLicenseWidget licenseWidget;

  @NonNull
  public final TextView tvGetMoreService;

  @NonNull
  public final TextView tvPleaseRegister;

  /**
   * Private, so an instance can only come from bind, after every lookup there has returned a view.
   */
  private ActivityRegister2Binding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull UIButton btnFetchCode, @NonNull FLCommonInputWidget fliPhone,
      @NonNull FLLicenseWidget licenseWidget, @NonNull TextView tvGetMoreService,
      @NonNull TextView tvPleaseRegister) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnFetchCode = btnFetchCode;
    this.fliPhone = fliPhone;
    this.licenseWidget = licenseWidget;
    this.tvGetMoreService = tvGetMoreService;
    this.tvPleaseRegister = tvPleaseRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params here. Attaching is left to addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegister2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so when a lookup returns null and breaks
    // out of this labeled block, id names exactly the view that was missing. The checks run in the
    // order shown, so if two views are missing, only the first is reported.
    missingId: {
      id = R.id.appBar;
      FLAppBar appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_fetch_code;
      UIButton btnFetchCode = rootView.findViewById(R.id.btn_fetch_code);
      if (btnFetchCode == null) {
        break missingId;
      }

      id = R.id.fli_phone;
      FLCommonInputWidget fliPhone = rootView.findViewById(R.id.fli_phone);
      if (fliPhone == null) {
        break missingId;
      }

      id = R.id.license_widget;
      FLLicenseWidget licenseWidget = rootView.findViewById(R.id.license_widget);
      if (licenseWidget == null) {
        break missingId;
      }

      id = R.id.tv_get_more_service;
      TextView tvGetMoreService = rootView.findViewById(R.id.tv_get_more_service);
      if (tvGetMoreService == null) {
        break missingId;
      }

      id = R.id.tv_please_register;
      TextView tvPleaseRegister = rootView.findViewById(R.id.tv_please_register);
      if (tvPleaseRegister == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRegister2Binding((ConstraintLayout) rootView, appBar, btnFetchCode,
          fliPhone, licenseWidget, tvGetMoreService, tvPleaseRegister);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:type/entry, so the message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
