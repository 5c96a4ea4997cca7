/*
 * Gives typed access to the delegate_profile_option layout: a ConstraintLayout holding an arrow
 * icon, a leading icon, a right-hand label and a title. inflate builds the tree and passes its
 * root to bind. bind checks that all four views exist before constructing the binding, so a caller
 * never receives one with a null field.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DelegateProfileOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvRightLabel;

  @NonNull
  public final TextView tvTitle;

  private DelegateProfileOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconArrow, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvRightLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.ivIcon = ivIcon;
    this.tvRightLabel = tvRightLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater produce layout params fitting parent
    // without adding the view. The optional add below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.delegate_profile_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon_arrow, iv_icon, tv_right_label, tv_title. The first null breaks out, leaving
    // id set to that view's ID for the error message.
    missingId: {
      id = R.id.icon_arrow;
      AppCompatImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_label;
      TextView tvRightLabel = rootView.findViewById(id);
      if (tvRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DelegateProfileOptionBinding((ConstraintLayout) rootView, iconArrow, ivIcon,
          tvRightLabel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
