/*
 * Binds a price layout of two text views under a LinearLayout root to typed fields. inflate
 * creates the views and calls bind, which finds tvPricePrefix and then tvPriceSuffix by id. bind
 * returns a binding only if both are found; otherwise it throws a NullPointerException naming the
 * first absent id. The class sets no text and holds only references.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewEviCopyrightPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPricePrefix;

  @NonNull
  public final TextView tvPriceSuffix;

  private ViewEviCopyrightPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPricePrefix, @NonNull TextView tvPriceSuffix) {
    this.rootView = rootView;
    this.tvPricePrefix = tvPricePrefix;
    this.tvPriceSuffix = tvPriceSuffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEviCopyrightPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEviCopyrightPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout parameters; the view is added by addView below and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_evi_copyright_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEviCopyrightPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The prefix is checked first, so if both texts are missing the message names tvPricePrefix.
      TextView tvPricePrefix = rootView.findViewById(R.id.tvPricePrefix);
      if (tvPricePrefix == null) {
        id = R.id.tvPricePrefix;
        break missingId;
      }
      TextView tvPriceSuffix = rootView.findViewById(R.id.tvPriceSuffix);
      if (tvPriceSuffix == null) {
        id = R.id.tvPriceSuffix;
        break missingId;
      }
      // The root must be a LinearLayout; any other root makes this cast throw ClassCastException.
      return new ViewEviCopyrightPriceBinding((LinearLayout) rootView, tvPricePrefix, tvPriceSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
