/*
 * Holds typed references to the views of one layout: a ConstraintLayout root with a wrapper, a
 * divider and two text views. The inflate overloads build the view tree from the layout and hand
 * its root to bind. bind looks up each child once by ID and stores it in a final field, so callers
 * read fields instead of calling findViewById again. The first child it cannot find ends the
 * lookup with an exception that names that ID.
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

public final class EvidenceDetailMultiLineItemBinding implements ViewBinding {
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

  private EvidenceDetailMultiLineItemBinding(@NonNull ConstraintLayout rootView,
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
  public static EvidenceDetailMultiLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceDetailMultiLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here. Adding the root by hand below means bind always gets the inflated root,
    // not the parent.
    View root = inflater.inflate(R.layout.evidence_detail_multi_line_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceDetailMultiLineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break leaves the labelled block with id still holding the ID just tried, and the code
    // after the block reports it. A full success returns from inside the block and never gets
    // there.
    missingId: {
      id = R.id.content_wrapper;
      LinearLayout contentWrapper = rootView.findViewById(R.id.content_wrapper);
      if (contentWrapper == null) {
        break missingId;
      }

      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(cn.dralatia.android.quuikit.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = com.tamsiree.rxpay.R.id.tv_content;
      TextView tvContent = rootView.findViewById(com.tamsiree.rxpay.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.tamsiree.rxpay.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new EvidenceDetailMultiLineItemBinding((ConstraintLayout) rootView, contentWrapper,
          divider, tvContent, tvTitle);
    }
    // For a missing divider, id holds the divider's ID and getResourceName gives its full name in
    // package:type/entry form, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
