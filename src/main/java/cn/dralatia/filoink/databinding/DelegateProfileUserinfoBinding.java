/*
 * Gives typed access to the delegate_profile_userinfo layout, a LinearLayout holding two
 * auth-state images, a CircleImageView avatar, the toUserCenter text and a title. inflate builds
 * the tree and passes it to bind. bind looks up all five views by ID before constructing the
 * binding. If any is missing, bind throws NullPointerException with that view's resource name, so
 * a returned binding has every field set.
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

import com.hhda.widget.circleimage.v1.CircleImageView;

public final class DelegateProfileUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuthState;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView subAuthState;

  @NonNull
  public final TextView toUserCenter;

  @NonNull
  public final TextView tvTitle;

  private DelegateProfileUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAuthState, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView subAuthState, @NonNull TextView toUserCenter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAuthState = ivAuthState;
    this.ivAvatar = ivAvatar;
    this.subAuthState = subAuthState;
    this.toUserCenter = toUserCenter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the LinearLayout detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while attachment
    // stays under the check below. That check calls parent.addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_profile_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_auth_state, iv_avatar, sub_auth_state, toUserCenter, tv_title, and id is
    // updated before each. The first null breaks out of the block with id still naming that view,
    // so later views are never searched.
    missingId: {
      id = R.id.iv_auth_state;
      ImageView ivAuthState = rootView.findViewById(id);
      if (ivAuthState == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sub_auth_state;
      ImageView subAuthState = rootView.findViewById(id);
      if (subAuthState == null) {
        break missingId;
      }

      id = R.id.toUserCenter;
      TextView toUserCenter = rootView.findViewById(id);
      if (toUserCenter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout rooted in another type throws
      // ClassCastException here rather than returning a binding.
      return new DelegateProfileUserinfoBinding((LinearLayout) rootView, ivAuthState, ivAvatar,
          subAuthState, toUserCenter, tvTitle);
    }
    // getResourceName converts the failed numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
