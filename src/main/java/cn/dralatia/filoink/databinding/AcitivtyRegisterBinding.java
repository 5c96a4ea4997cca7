/*
 * Gathers the views of the R.layout.acitivty_register layout into one object, so callers reach the
 * app bar, fetch-code button, phone input, license widget and two text views as typed fields. Both
 * inflate overloads end in bind. bind finds each view by id under the root and builds the instance
 * only when all six exist. If one is absent, bind throws a NullPointerException naming it.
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

public final class AcitivtyRegisterBinding implements ViewBinding {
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
   * Private, so bind is the only caller and every public field is guaranteed non-null once an
   * instance exists.
   */
  private AcitivtyRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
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
  public static AcitivtyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container; the caller attaches
    // it afterwards, for example through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and the view
    // is added by hand below when attachToParent is true. In that case parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.acitivty_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtyRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming that view.
    // The check order, app_bar first and tv_please_register last, decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_fetch_code;
      UIButton btnFetchCode = rootView.findViewById(id);
      if (btnFetchCode == null) {
        break missingId;
      }

      id = R.id.fli_phone;
      FLCommonInputWidget fliPhone = rootView.findViewById(id);
      if (fliPhone == null) {
        break missingId;
      }

      id = R.id.license_widget;
      FLLicenseWidget licenseWidget = rootView.findViewById(id);
      if (licenseWidget == null) {
        break missingId;
      }

      id = R.id.tv_get_more_service;
      TextView tvGetMoreService = rootView.findViewById(id);
      if (tvGetMoreService == null) {
        break missingId;
      }

      id = R.id.tv_please_register;
      TextView tvPleaseRegister = rootView.findViewById(id);
      if (tvPleaseRegister == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new AcitivtyRegisterBinding((ConstraintLayout) rootView, appBar, btnFetchCode, fliPhone,
          licenseWidget, tvGetMoreService, tvPleaseRegister);
    }
    // getResourceName gives the package:id/entry form, so a missing fli_phone yields "Missing
    // required view with ID: " followed by a name ending in id/fli_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
