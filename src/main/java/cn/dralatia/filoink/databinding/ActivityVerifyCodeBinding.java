/*
 * Exposes the activity_verify_code layout as a root ConstraintLayout plus six final view fields,
 * covering the app bar, its status bar wrapper, the auth code widget, the countdown button and two
 * text views. inflate builds the tree from the layout resource and hands it to bind. bind looks
 * the six views up by id in a fixed order and builds no instance if any one is absent, so every
 * field holds a live view from the same tree.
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

import cn.dralatia.android.quuikit.authcode.AuthCodeWidget;
import cn.dralatia.android.quuikit.countdown.CountDownTextView;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.appbar.StatusBarWrapView;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final StatusBarWrapView appBarWrapper;

  @NonNull
  public final AuthCodeWidget authCode;

  @NonNull
  public final CountDownTextView btnCountDown;

  @NonNull
  public final TextView tvAuthCodeSent;

  @NonNull
  public final TextView tvGetCode;

  private ActivityVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull StatusBarWrapView appBarWrapper, @NonNull AuthCodeWidget authCode,
      @NonNull CountDownTextView btnCountDown, @NonNull TextView tvAuthCodeSent,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarWrapper = appBarWrapper;
    this.authCode = authCode;
    this.btnCountDown = btnCountDown;
    this.tvAuthCodeSent = tvAuthCodeSent;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. The explicit
    // addView below then attaches the view exactly once, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names only the
      // first one reached. If appBar is missing, it is reported and nothing else is checked.
      id = R.id.appBar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_wrapper;
      StatusBarWrapView appBarWrapper = rootView.findViewById(id);
      if (appBarWrapper == null) {
        break missingId;
      }

      id = R.id.auth_code;
      AuthCodeWidget authCode = rootView.findViewById(id);
      if (authCode == null) {
        break missingId;
      }

      id = R.id.btn_count_down;
      CountDownTextView btnCountDown = rootView.findViewById(id);
      if (btnCountDown == null) {
        break missingId;
      }

      id = R.id.tv_auth_code_sent;
      TextView tvAuthCodeSent = rootView.findViewById(id);
      if (tvAuthCodeSent == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVerifyCodeBinding((ConstraintLayout) rootView, appBar, appBarWrapper,
          authCode, btnCountDown, tvAuthCodeSent, tvGetCode);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_get_code is
    // reported by its qualified id name rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
