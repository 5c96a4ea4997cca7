/*
 * Gives typed access to the confirm button, two images and the content text of the
 * delegate_guide_item layout. Both inflate overloads build the tree and delegate to bind. bind
 * resolves the four views in order and builds the binding through the private constructor. A
 * missing view ends in a NullPointerException naming it, so callers never hold a binding with null
 * fields.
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

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;

public final class DelegateGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as UIButton, so bind requires the view with this id to be that class or a subclass;
   * another type fails the implicit cast.
   */
  @NonNull
  public final UIButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  private DelegateGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIButton btnConfirm, @NonNull AppCompatImageView ivGuide,
      @NonNull AppCompatImageView ivTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivGuide = ivGuide;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that container;
    // it is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.delegate_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateGuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      UIButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = com.tamsiree.rxpay.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DelegateGuideItemBinding((ConstraintLayout) rootView, btnConfirm, ivGuide, ivTitle,
          tvContent);
    }
    // Only reachable by a break, so id holds the failed lookup. For example, a missing iv_title
    // gives a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
