/*
 * Gives typed access to the seven views of the delegate_evis_category layout: a divider, two
 * images and four text views. inflate builds the tree and passes its root to bind. bind looks the
 * views up in a fixed order and hands all of them with the root to the private constructor. No
 * binding is created unless every view is present, and the first missing one is named in the
 * thrown exception.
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

public final class DelegateEvisCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOverflow;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private DelegateEvisCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivOverflow,
      @NonNull TextView tvOperator, @NonNull TextView tvTimestamp, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivImage = ivImage;
    this.ivOverflow = ivOverflow;
    this.tvOperator = tvOperator;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateEvisCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateEvisCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params during inflation. Adding it to parent is done by
    // hand below, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.delegate_evis_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateEvisCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If both iv_overflow and tv_type are missing, the
    // exception names iv_overflow because its check breaks first.
    missingId: {
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_overflow;
      AppCompatImageView ivOverflow = rootView.findViewById(id);
      if (ivOverflow == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = rootView.findViewById(id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = rootView.findViewById(id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all seven checks pass; the root must be a ConstraintLayout for this
      // cast.
      return new DelegateEvisCategoryBinding((ConstraintLayout) rootView, divider, ivImage,
          ivOverflow, tvOperator, tvTimestamp, tvTitle, tvType);
    }
    // getResourceName maps the stored id to a name like <package>:id/tv_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
