/*
 * Wraps the view_evidence_detail_link_label layout in a holder that exposes its four required
 * children as final fields. Creating an instance goes through inflate or bind, since the
 * constructor is private. inflate builds the tree and calls bind, which finds each child by id and
 * fails with a named NullPointerException if one is absent. The root is cast to ConstraintLayout
 * and kept for getRoot.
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
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewEvidenceDetailLinkLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewEvidenceDetailLinkLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull View divider, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.divider = divider;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvidenceDetailLinkLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root's own layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvidenceDetailLinkLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation. The parent, if any, only influences the root's layout
    // params here.
    View root = inflater.inflate(R.layout.view_evidence_detail_link_label, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvidenceDetailLinkLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so only the earliest missing child in this order is
    // reported.
    missingId: {
      id = R.id.content_wrapper;
      LinearLayout contentWrapper = rootView.findViewById(id);
      if (contentWrapper == null) {
        break missingId;
      }

      // The divider id belongs to the quuikit library's R class, and the two text ids below come
      // from the rxpay library's R class.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      return new ViewEvidenceDetailLinkLabelBinding((ConstraintLayout) rootView, contentWrapper,
          divider, tvContent, tvTitle);
    }
    // The message names the last id tried, which is the one that failed. getResourceName gives it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
