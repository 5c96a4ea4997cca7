/*
 * Wraps an inflated delegate_user_info_profile layout, holding its root plus the edit-name text,
 * the avatar image and the user-name text as typed fields. Both inflate overloads end in bind,
 * which looks up the ids in a fixed order and throws on the first one absent, so a returned
 * instance has every field set.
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

import cn.dralatia.android.quuikit.imageview.QuCircleImageView;
import cn.dralatia.filoink.R;

public final class DelegateUserInfoProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEditUserName;

  @NonNull
  public final QuCircleImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been found.
   */
  private DelegateUserInfoProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEditUserName, @NonNull QuCircleImageView ivAvatar,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnEditUserName = btnEditUserName;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserInfoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserInfoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below; parent is passed only so the inflater can give root
    // layout params suited to it. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.delegate_user_info_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserInfoProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_edit_user_name;
      TextView btnEditUserName = rootView.findViewById(id);
      if (btnEditUserName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      QuCircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root type ends in a
      // ClassCastException rather than the missing-view message.
      return new DelegateUserInfoProfileBinding((ConstraintLayout) rootView, btnEditUserName,
          ivAvatar, tvUserName);
    }
    // getResourceName yields "package:type/entry", e.g. "cn.dralatia.filoink:id/iv_avatar" when
    // the avatar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
