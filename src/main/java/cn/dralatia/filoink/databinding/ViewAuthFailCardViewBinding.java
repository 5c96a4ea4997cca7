/*
 * Binds view_auth_fail_card_view, a LinearLayout root with an ImageView, an RTextView and two
 * TextViews. Both inflate overloads end in bind. bind resolves iv_img, nextBtn, tv_desc and
 * tv_title by id in that order and constructs the binding only once all four are found.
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

import com.ruffian.library.widget.RTextView;

public final class ViewAuthFailCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RTextView nextBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewAuthFailCardViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull RTextView nextBtn, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.nextBtn = nextBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthFailCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added with parent.addView; a
   * null parent there throws NullPointerException before bind runs.
   */
  @NonNull
  public static ViewAuthFailCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_auth_fail_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthFailCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      RTextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_title's constant comes from com.tamsiree.rxpay.R, the same constant
      // ViewAudioPreviewBinding uses, so both layouts are searched for one shared int id.
      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAuthFailCardViewBinding((LinearLayout) rootView, ivImg, nextBtn, tvDesc,
          tvTitle);
    }
    // With iv_img present but nextBtn absent, id holds R.id.nextBtn here, so the exception names
    // nextBtn, and tv_desc and tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
