/*
 * Binds the evidence_detail_delegate_section layout, a ConstraintLayout root with a single title
 * TextView. Either inflate overload produces the root and passes it to bind, which returns the
 * binding if tv_title is present and otherwise throws an exception naming that id.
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

public final class EvidenceDetailDelegateSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private EvidenceDetailDelegateSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvidenceDetailDelegateSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceDetailDelegateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evidence_detail_delegate_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceDetailDelegateSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is read from the com.tamsiree.rxpay R class, so the title TextView in this layout
      // must use that id value.
      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EvidenceDetailDelegateSectionBinding((ConstraintLayout) rootView, tvTitle);
    }
    // Only tv_title can be missing here, so this message always names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
