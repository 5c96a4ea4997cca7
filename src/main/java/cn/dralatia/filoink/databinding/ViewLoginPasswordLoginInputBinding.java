/*
 * Binds a login input layout. inflate builds the tree, and bind finds four required children by
 * id. One of them is an included sub-layout that is bound through ViewLoginPhoneInputLineBinding,
 * so its own fields are reached as phoneEt. Any missing view stops binding with a
 * NullPointerException that names the missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewLoginPasswordLoginInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imShowPwd;

  @NonNull
  public final ViewLoginPhoneInputLineBinding phoneEt;

  @NonNull
  public final FrameLayout showPwdBtn;

  @NonNull
  public final EditText smsInput;

  private ViewLoginPasswordLoginInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imShowPwd, @NonNull ViewLoginPhoneInputLineBinding phoneEt,
      @NonNull FrameLayout showPwdBtn, @NonNull EditText smsInput) {
    this.rootView = rootView;
    this.imShowPwd = imShowPwd;
    this.phoneEt = phoneEt;
    this.showPwdBtn = showPwdBtn;
    this.smsInput = smsInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginPasswordLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginPasswordLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_password_login_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginPasswordLoginInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // failed. The checks run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.imShowPwd;
      ImageView imShowPwd = rootView.findViewById(id);
      if (imShowPwd == null) {
        break missingId;
      }

      id = R.id.phone_et;
      View phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }
      // The nested bind throws on its own if the included layout lacks one of its children. It
      // runs before showPwdBtn and smsInput are checked, so such a failure is reported first.
      ViewLoginPhoneInputLineBinding binding_phoneEt = ViewLoginPhoneInputLineBinding.bind(phoneEt);

      id = R.id.showPwdBtn;
      FrameLayout showPwdBtn = rootView.findViewById(id);
      if (showPwdBtn == null) {
        break missingId;
      }

      id = R.id.smsInput;
      EditText smsInput = rootView.findViewById(id);
      if (smsInput == null) {
        break missingId;
      }

      return new ViewLoginPasswordLoginInputBinding((LinearLayout) rootView, imShowPwd,
          binding_phoneEt, showPwdBtn, smsInput);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
