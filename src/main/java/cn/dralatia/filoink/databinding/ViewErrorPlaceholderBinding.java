/*
 * Binds the error placeholder layout to typed fields: a LinearLayout root with an image, a retry
 * text and a title text. Both inflate overloads create the tree and call bind, which resolves the
 * three children by id and then calls the private constructor. A missing child ends binding with a
 * NullPointerException naming the first id not found, checked in the order image, retry, title.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewErrorPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImg;

  /**
   * A TextView found by id tv_retry; bind only stores the reference and sets no click handling.
   */
  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  private ViewErrorPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImg, @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout parameters come from parent; with attachToParent true
    // the view is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_error_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      AppCompatImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }
      TextView tvRetry = rootView.findViewById(R.id.tv_retry);
      if (tvRetry == null) {
        id = R.id.tv_retry;
        break missingId;
      }
      // Uses the id tv_title, the same constant ViewEvidenceDetailArrowLabelBinding looks up; each
      // bind searches only its own root, so the two do not interfere.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewErrorPlaceholderBinding((LinearLayout) rootView, ivImg, tvRetry, tvTitle);
    }
    // Converts the failing id to its package:id/name form, e.g. ending in id/iv_img, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
