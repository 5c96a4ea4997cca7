/*
 * Binds the contact card of the phone-call screen. The ConstraintLayout root itself serves as
 * contactContainer, and three children (avatar, name, phone) are looked up by ID. inflate produces
 * the root and delegates to bind, which throws with the name of the first child that is missing.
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

import cn.dralatia.filoink.R;

import com.hhda.widget.circleimage.v1.CircleImageView;

public final class ViewPhoneCallContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the one getRoot returns, since bind takes it from rootView instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout contactContainer;

  @NonNull
  public final CircleImageView imAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private; reached only through bind after every lookup has succeeded.
   */
  private ViewPhoneCallContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactContainer, @NonNull CircleImageView imAvatar,
      @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.contactContainer = contactContainer;
    this.imAvatar = imAvatar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneCallContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneCallContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root; addView attaches it afterwards, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_phone_call_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneCallContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as the container directly, so no ID check applies to it. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any lookup runs.
      ConstraintLayout contactContainer = (ConstraintLayout) rootView;

      id = R.id.imAvatar;
      CircleImageView imAvatar = rootView.findViewById(id);
      if (imAvatar == null) {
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

      return new ViewPhoneCallContactBinding((ConstraintLayout) rootView, contactContainer,
          imAvatar, tvName, tvPhone);
    }
    // Reached only by a break, when id holds the child that came back null. For example, a missing
    // tvName is reported even if tvPhone is also missing, because tvPhone is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
