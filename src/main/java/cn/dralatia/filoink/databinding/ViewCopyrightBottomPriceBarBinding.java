package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightPriceTv;

public final class ViewCopyrightBottomPriceBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CopyrightPriceTv normalPriceTv;

  @NonNull
  public final TextView normalPriceTv2;

  @NonNull
  public final ConstraintLayout packPriceContainer;

  @NonNull
  public final CopyrightPriceTv packPriceTv;

  @NonNull
  public final TextView tvBottomTimer;

  private ViewCopyrightBottomPriceBarBinding(@NonNull FrameLayout rootView,
      @NonNull CopyrightPriceTv normalPriceTv, @NonNull TextView normalPriceTv2,
      @NonNull ConstraintLayout packPriceContainer, @NonNull CopyrightPriceTv packPriceTv,
      @NonNull TextView tvBottomTimer) {
    this.rootView = rootView;
    this.normalPriceTv = normalPriceTv;
    this.normalPriceTv2 = normalPriceTv2;
    this.packPriceContainer = packPriceContainer;
    this.packPriceTv = packPriceTv;
    this.tvBottomTimer = tvBottomTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyrightBottomPriceBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyrightBottomPriceBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from it; attaching is
    // done below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_copyright_bottom_price_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyrightBottomPriceBarBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so a failed lookup leaves id on that view for the
    // message below; with packPriceTv missing, the message names packPriceTv.
    int id;
    missingId: {
      id = R.id.normalPriceTv;
      // The assignment checks the found view's type, so a plain TextView with this id throws
      // ClassCastException instead of failing the null check.
      CopyrightPriceTv normalPriceTv = rootView.findViewById(id);
      if (normalPriceTv == null) {
        break missingId;
      }

      id = R.id.normalPriceTv2;
      TextView normalPriceTv2 = rootView.findViewById(id);
      if (normalPriceTv2 == null) {
        break missingId;
      }

      id = R.id.packPriceContainer;
      // The container and the packPriceTv looked up next are separate lookups from the root, so
      // moving the price view elsewhere in the layout still lets bind find it.
      ConstraintLayout packPriceContainer = rootView.findViewById(id);
      if (packPriceContainer == null) {
        break missingId;
      }

      id = R.id.packPriceTv;
      CopyrightPriceTv packPriceTv = rootView.findViewById(id);
      if (packPriceTv == null) {
        break missingId;
      }

      id = R.id.tvBottomTimer;
      TextView tvBottomTimer = rootView.findViewById(id);
      if (tvBottomTimer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, else ClassCastException.
      return new ViewCopyrightBottomPriceBarBinding((FrameLayout) rootView, normalPriceTv,
          normalPriceTv2, packPriceContainer, packPriceTv, tvBottomTimer);
    }
    // getResourceName turns the stored numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
