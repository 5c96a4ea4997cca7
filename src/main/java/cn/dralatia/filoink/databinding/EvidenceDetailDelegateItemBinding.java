/*
 * Binds the evidence_detail_delegate_item layout: a ConstraintLayout root with a content
 * LinearLayout, a divider View, a Guideline, a QuIconView arrow, a QuRoundImageView badge, and
 * title and content TextViews. The inflate overloads create the root and hand it to bind. bind
 * resolves all seven children in a fixed order and either builds the binding or throws an
 * exception naming the first absent id. The ids come from three resource classes: the app's R, the
 * quuikit R and the com.tamsiree.rxpay R.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.iconfont.QuIconView;
import cn.dralatia.android.quuikit.imageview.QuRoundImageView;
import cn.dralatia.filoink.R;

public final class EvidenceDetailDelegateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  /**
   * Typed as plain View, so the layout may use any widget for the divider; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final QuIconView iconArrow;

  @NonNull
  public final QuRoundImageView ivBadge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the seven views that bind has already checked are non-null; nothing else constructs
   * the class.
   */
  private EvidenceDetailDelegateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull QuIconView iconArrow, @NonNull QuRoundImageView ivBadge,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.divider = divider;
    this.guideline = guideline;
    this.iconArrow = iconArrow;
    this.ivBadge = ivBadge;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvidenceDetailDelegateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceDetailDelegateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evidence_detail_delegate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceDetailDelegateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order; if iv_badge and tv_title are both absent, the exception names
    // iv_badge, since the break at the first null skips the rest.
    missingId: {
      id = R.id.content_wrapper;
      LinearLayout contentWrapper = rootView.findViewById(id);
      if (contentWrapper == null) {
        break missingId;
      }

      // Resolved through the quuikit library's R class, so the layout's divider must carry that
      // library's divider id.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      QuIconView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      QuRoundImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      // tv_content and tv_title below come from the com.tamsiree.rxpay R class; the layout's
      // TextViews need those id values for the lookups to succeed.
      id = com.tamsiree.rxpay.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EvidenceDetailDelegateItemBinding((ConstraintLayout) rootView, contentWrapper,
          divider, guideline, iconArrow, ivBadge, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
