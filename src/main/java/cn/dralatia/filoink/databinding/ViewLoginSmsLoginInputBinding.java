/*
 * Binds an SMS login input layout holding the request button, the code field and an included phone
 * row, which is wrapped in its own ViewLoginPhoneInputLineBinding. bind runs the lookups in the
 * order getSmsBtn, phoneWidget, smsInput and throws NullPointerException with the name of the
 * first id not found. inflate only creates the tree and delegates to bind.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewLoginSmsLoginInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getSmsBtn;

  @NonNull
  public final ViewLoginPhoneInputLineBinding phoneWidget;

  @NonNull
  public final EditText smsInput;

  private ViewLoginSmsLoginInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getSmsBtn, @NonNull ViewLoginPhoneInputLineBinding phoneWidget,
      @NonNull EditText smsInput) {
    this.rootView = rootView;
    this.getSmsBtn = getSmsBtn;
    this.phoneWidget = phoneWidget;
    this.smsInput = smsInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginSmsLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginSmsLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_sms_login_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginSmsLoginInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.getSmsBtn;
      TextView getSmsBtn = rootView.findViewById(id);
      if (getSmsBtn == null) {
        break missingId;
      }

      id = R.id.phoneWidget;
      View phoneWidget = rootView.findViewById(id);
      if (phoneWidget == null) {
        break missingId;
      }
      // The included row is found as a plain View and then bound. That inner bind requires the
      // row's own children and throws for them before smsInput is even looked up.
      ViewLoginPhoneInputLineBinding binding_phoneWidget = ViewLoginPhoneInputLineBinding.bind(phoneWidget);

      id = R.id.smsInput;
      EditText smsInput = rootView.findViewById(id);
      if (smsInput == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed. phoneWidget is stored as the
      // nested binding, not as the raw view.
      return new ViewLoginSmsLoginInputBinding((LinearLayout) rootView, getSmsBtn,
          binding_phoneWidget, smsInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
