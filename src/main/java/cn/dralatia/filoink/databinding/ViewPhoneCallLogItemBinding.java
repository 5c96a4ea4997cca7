/*
 * Binds a call-log list item: a ConstraintLayout root holding an avatar, two icons, a phone
 * container and three text views. Both inflate overloads inflate the layout and call bind. bind
 * looks up the seven children by ID in declaration order and returns a binding only when every one
 * is found. Otherwise it throws an exception naming the first absent ID. The binding holds final
 * view references and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.hhda.widget.circleimage.v1.CircleImageView;

public final class ViewPhoneCallLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imAvatar;

  @NonNull
  public final ImageView imName;

  @NonNull
  public final ImageView imPhone;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so every instance comes from bind with all eight views present.
   */
  private ViewPhoneCallLogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imAvatar, @NonNull ImageView imName, @NonNull ImageView imPhone,
      @NonNull LinearLayout phoneContainer, @NonNull TextView tvCreateTime,
      @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imAvatar = imAvatar;
    this.imName = imName;
    this.imPhone = imPhone;
    this.phoneContainer = phoneContainer;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneCallLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneCallLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the item root rather than the parent. The
    // explicit addView then attaches only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_call_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneCallLogItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it identifies exactly the view that was
    // null, in the order imAvatar, imName, imPhone, phoneContainer, tvCreateTime, tvName, tvPhone.
    missingId: {
      id = R.id.imAvatar;
      CircleImageView imAvatar = rootView.findViewById(id);
      if (imAvatar == null) {
        break missingId;
      }

      id = R.id.imName;
      ImageView imName = rootView.findViewById(id);
      if (imName == null) {
        break missingId;
      }

      id = R.id.imPhone;
      ImageView imPhone = rootView.findViewById(id);
      if (imPhone == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      // The result is cast to LinearLayout on assignment; a different view class under
      // phoneContainer throws ClassCastException rather than breaking to the missing-ID path.
      LinearLayout phoneContainer = rootView.findViewById(id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Casting the root requires the item layout to be a ConstraintLayout.
      return new ViewPhoneCallLogItemBinding((ConstraintLayout) rootView, imAvatar, imName, imPhone,
          phoneContainer, tvCreateTime, tvName, tvPhone);
    }
    // For example, if tvCreateTime is absent, the message ends with that ID's resource name, and
    // tvName and tvPhone are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
