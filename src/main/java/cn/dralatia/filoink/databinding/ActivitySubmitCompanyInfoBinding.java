/*
 * Wraps the activity_submit_company_info layout, giving typed access to its LinearLayout root, an
 * app bar, three Input widgets (address, name, socialCode), a Picker named license and a sizeLimit
 * TextView. The inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * six children by ID in a fixed order and throws on the first one missing, so a returned binding
 * never holds a null view.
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
import cn.dralatia.filoink.account_module.auth.component.Input;
import cn.dralatia.filoink.account_module.auth.component.Picker;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivitySubmitCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Input address;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final Picker license;

  @NonNull
  public final Input name;

  @NonNull
  public final TextView sizeLimit;

  @NonNull
  public final Input socialCode;

  private ActivitySubmitCompanyInfoBinding(@NonNull LinearLayout rootView, @NonNull Input address,
      @NonNull FLAppBar appBar, @NonNull Picker license, @NonNull Input name,
      @NonNull TextView sizeLimit, @NonNull Input socialCode) {
    this.rootView = rootView;
    this.address = address;
    this.appBar = appBar;
    this.license = license;
    this.name = name;
    this.sizeLimit = sizeLimit;
    this.socialCode = socialCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params.
    // addView below attaches only when asked, and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_submit_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitCompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order address, appBar, license, name, size_limit, social_code. If both
    // license and name were absent, only license would appear in the message.
    missingId: {
      id = R.id.address;
      Input address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.appBar;
      FLAppBar appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.license;
      Picker license = rootView.findViewById(R.id.license);
      if (license == null) {
        break missingId;
      }

      id = R.id.name;
      Input name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.size_limit;
      TextView sizeLimit = rootView.findViewById(R.id.size_limit);
      if (sizeLimit == null) {
        break missingId;
      }

      id = R.id.social_code;
      Input socialCode = rootView.findViewById(R.id.social_code);
      if (socialCode == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException.
      return new ActivitySubmitCompanyInfoBinding((LinearLayout) rootView, address, appBar,
          license, name, sizeLimit, socialCode);
    }
    // The numeric id is resolved to its resource name and appended to the fixed prefix of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
