/*
 * Binds the auth_picker layout: a ConstraintLayout root holding a rounded add-button container, a
 * divider, a rounded image view and a title text. inflate builds the tree, and bind finds each of
 * the four children by id in field order. bind throws on the first missing id, so a returned
 * instance always has all four views.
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

import cn.dralatia.android.quuikit.imageview.QuRoundImageView;
import cn.dralatia.android.quuikit.roundlayout.QuRoundConstraintLayout;
import cn.dralatia.filoink.R;

public final class AuthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuRoundConstraintLayout btnAdd;

  @NonNull
  public final View divider;

  @NonNull
  public final QuRoundImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private AuthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuRoundConstraintLayout btnAdd, @NonNull View divider,
      @NonNull QuRoundImageView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.divider = divider;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind cast and stored, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static AuthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The addView below performs the attach, and it
    // assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.auth_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Check order is btn_add, divider, iv_image, tv_title. With both iv_image and tv_title
      // missing, only iv_image is reported, because the break leaves the block at the first null.
      id = R.id.btn_add;
      QuRoundConstraintLayout btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The assignment to QuRoundImageView casts the found view, so a view of another type under
      // iv_image throws ClassCastException rather than reaching the null check.
      QuRoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new AuthPickerBinding((ConstraintLayout) rootView, btnAdd, divider, ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
