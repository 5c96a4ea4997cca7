/*
 * Keeps typed references to the nineteen child views of the activity_login layout. These are five
 * TextViews, two ImageViews, one AppCompatImageView, two UIButtons, a MagicIndicator, three
 * LinearLayout and one FrameLayout containers, two PasswordLoginWidget instances, an
 * SmsLoginWidget and one plain View. inflate builds the tree and passes its root to bind, which
 * finds each child by id in the order the fields are declared. bind stops at the first absent
 * child and throws with that id's resource name. The constructor is private and only bind calls
 * it, so a returned binding always has all twenty fields set.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.login.widget.PasswordLoginWidget;
import cn.dralatia.filoink.account_module.login.widget.SmsLoginWidget;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetPwdBtn;

  @NonNull
  public final ImageView imAcceptLicense;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final UIButton login;

  @NonNull
  public final MagicIndicator loginIndicator;

  @NonNull
  public final LinearLayout pwdInputContainer;

  /**
   * pwdLogin and subLogin share the PasswordLoginWidget class but are found under different ids,
   * so each field refers to its own view.
   */
  @NonNull
  public final PasswordLoginWidget pwdLogin;

  /**
   * This field is declared as plain View, so bind accepts any view class under its id.
   */
  @NonNull
  public final View pwdPlaceHhlder;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final SmsLoginWidget smsLogin;

  @NonNull
  public final LinearLayout smsLoginContainer;

  @NonNull
  public final TextView smsPlaceholder;

  @NonNull
  public final FrameLayout subBtnContainer;

  @NonNull
  public final LinearLayout subInputContain;

  @NonNull
  public final PasswordLoginWidget subLogin;

  @NonNull
  public final ImageView subToMain;

  @NonNull
  public final UIButton subloginChange;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Parameters map one to one onto fields in declaration order. Several share a type, so swapping
   * two same-typed arguments still compiles but stores the views under the wrong fields.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView forgetPwdBtn,
      @NonNull ImageView imAcceptLicense, @NonNull AppCompatImageView ivHeader,
      @NonNull UIButton login, @NonNull MagicIndicator loginIndicator,
      @NonNull LinearLayout pwdInputContainer, @NonNull PasswordLoginWidget pwdLogin,
      @NonNull View pwdPlaceHhlder, @NonNull TextView registerBtn,
      @NonNull SmsLoginWidget smsLogin, @NonNull LinearLayout smsLoginContainer,
      @NonNull TextView smsPlaceholder, @NonNull FrameLayout subBtnContainer,
      @NonNull LinearLayout subInputContain, @NonNull PasswordLoginWidget subLogin,
      @NonNull ImageView subToMain, @NonNull UIButton subloginChange, @NonNull TextView tvLicense,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.forgetPwdBtn = forgetPwdBtn;
    this.imAcceptLicense = imAcceptLicense;
    this.ivHeader = ivHeader;
    this.login = login;
    this.loginIndicator = loginIndicator;
    this.pwdInputContainer = pwdInputContainer;
    this.pwdLogin = pwdLogin;
    this.pwdPlaceHhlder = pwdPlaceHhlder;
    this.registerBtn = registerBtn;
    this.smsLogin = smsLogin;
    this.smsLoginContainer = smsLoginContainer;
    this.smsPlaceholder = smsPlaceholder;
    this.subBtnContainer = subBtnContainer;
    this.subInputContain = subInputContain;
    this.subLogin = subLogin;
    this.subToMain = subToMain;
    this.subloginChange = subloginChange;
    this.tvLicense = tvLicense;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated unattached so that bind receives the layout itself. When attachToParent is
    // true, root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the failing id for the message below. For
    // example, if the layout lacks smsLogin, the nine lookups before it succeed, the nine after it
    // never run, and the message names smsLogin.
    missingId: {
      id = R.id.forgetPwdBtn;
      TextView forgetPwdBtn = (TextView) rootView.findViewById(id);
      if (forgetPwdBtn == null) {
        break missingId;
      }

      id = R.id.imAcceptLicense;
      ImageView imAcceptLicense = (ImageView) rootView.findViewById(id);
      if (imAcceptLicense == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case, such as iv_header and tv_welcome beside
      // forgetPwdBtn. Each one must match the layout's spelling exactly.
      id = R.id.iv_header;
      AppCompatImageView ivHeader = (AppCompatImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.login;
      // The cast is to the quuikit UIButton class. A view of any other type under this id throws
      // ClassCastException rather than the missing-view error.
      UIButton login = (UIButton) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginIndicator;
      MagicIndicator loginIndicator = (MagicIndicator) rootView.findViewById(id);
      if (loginIndicator == null) {
        break missingId;
      }

      id = R.id.pwdInputContainer;
      LinearLayout pwdInputContainer = (LinearLayout) rootView.findViewById(id);
      if (pwdInputContainer == null) {
        break missingId;
      }

      id = R.id.pwdLogin;
      PasswordLoginWidget pwdLogin = (PasswordLoginWidget) rootView.findViewById(id);
      if (pwdLogin == null) {
        break missingId;
      }

      id = R.id.pwdPlaceHhlder;
      // This is the only lookup in bind without a cast, since the target field's type is View.
      View pwdPlaceHhlder = rootView.findViewById(id);
      if (pwdPlaceHhlder == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      TextView registerBtn = (TextView) rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.smsLogin;
      SmsLoginWidget smsLogin = (SmsLoginWidget) rootView.findViewById(id);
      if (smsLogin == null) {
        break missingId;
      }

      id = R.id.smsLoginContainer;
      LinearLayout smsLoginContainer = (LinearLayout) rootView.findViewById(id);
      if (smsLoginContainer == null) {
        break missingId;
      }

      id = R.id.smsPlaceholder;
      TextView smsPlaceholder = (TextView) rootView.findViewById(id);
      if (smsPlaceholder == null) {
        break missingId;
      }

      id = R.id.subBtnContainer;
      FrameLayout subBtnContainer = (FrameLayout) rootView.findViewById(id);
      if (subBtnContainer == null) {
        break missingId;
      }

      id = R.id.subInputContain;
      LinearLayout subInputContain = (LinearLayout) rootView.findViewById(id);
      if (subInputContain == null) {
        break missingId;
      }

      id = R.id.subLogin;
      // This is a second PasswordLoginWidget lookup. If the id is found but the view is a
      // different class, the cast fails even though pwdLogin above succeeded.
      PasswordLoginWidget subLogin = (PasswordLoginWidget) rootView.findViewById(id);
      if (subLogin == null) {
        break missingId;
      }

      id = R.id.subToMain;
      ImageView subToMain = (ImageView) rootView.findViewById(id);
      if (subToMain == null) {
        break missingId;
      }

      id = R.id.subloginChange;
      UIButton subloginChange = (UIButton) rootView.findViewById(id);
      if (subloginChange == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = (TextView) rootView.findViewById(id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = (TextView) rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of activity_login. The argument order must
      // match the constructor's parameter order exactly.
      return new ActivityLoginBinding((LinearLayout) rootView, forgetPwdBtn, imAcceptLicense,
          ivHeader, login, loginIndicator, pwdInputContainer, pwdLogin, pwdPlaceHhlder, registerBtn,
          smsLogin, smsLoginContainer, smsPlaceholder, subBtnContainer, subInputContain, subLogin,
          subToMain, subloginChange, tvLicense, tvWelcome);
    }
    // Only the first missing id is reported. If more than one view is absent, the others surface
    // one at a time on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
