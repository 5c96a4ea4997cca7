/*
 * Binds the activity_pwd_common layout, a ConstraintLayout holding an app bar, a complete button,
 * two FLPwdInputWidget fields and three text views. The inflate overloads inflate the layout, may
 * add it to a parent, and delegate to bind. bind resolves all seven views by id in field order and
 * calls the private constructor only when every one exists, so no field of a returned binding is
 * null. A missing view raises a NullPointerException naming its id.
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
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget;

public final class ActivityPwdCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final UIButton btnComplete;

  /**
   * pwd1 and pwd2 share a type but have separate ids, so each field gets its own widget, and
   * swapping the ids in the layout swaps which field gets which input.
   */
  @NonNull
  public final FLPwdInputWidget pwd1;

  @NonNull
  public final FLPwdInputWidget pwd2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKeepPwdSafe;

  @NonNull
  public final TextView tvTitle;

  private ActivityPwdCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull UIButton btnComplete,
      @NonNull FLPwdInputWidget pwd1, @NonNull FLPwdInputWidget pwd2, @NonNull TextView tvHint,
      @NonNull TextView tvKeepPwdSafe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnComplete = btnComplete;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.tvHint = tvHint;
    this.tvKeepPwdSafe = tvKeepPwdSafe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pwd_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups run in order, from app_bar to tv_title; the first null one ends the block, and
    // any later ids go unchecked.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      UIButton btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.pwd1;
      FLPwdInputWidget pwd1 = rootView.findViewById(id);
      if (pwd1 == null) {
        break missingId;
      }

      id = R.id.pwd2;
      FLPwdInputWidget pwd2 = rootView.findViewById(id);
      if (pwd2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_keep_pwd_safe;
      TextView tvKeepPwdSafe = rootView.findViewById(id);
      if (tvKeepPwdSafe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must be a ConstraintLayout, else
      // ClassCastException.
      return new ActivityPwdCommonBinding((ConstraintLayout) rootView, appBar, btnComplete, pwd1,
          pwd2, tvHint, tvKeepPwdSafe, tvTitle);
    }
    // id is the one that failed, so if tv_keep_pwd_safe is missing, the message ends with
    // id/tv_keep_pwd_safe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
