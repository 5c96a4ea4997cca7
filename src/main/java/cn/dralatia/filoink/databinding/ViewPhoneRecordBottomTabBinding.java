/*
 * Binds a bottom tab of the phone-record screen: a LinearLayout root with an icon and a label.
 * inflate inflates the tab and calls bind. bind looks up imIcon and then tvLabel by ID, and throws
 * naming the first one not found.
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

public final class ViewPhoneRecordBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ViewPhoneRecordBottomTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imIcon, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneRecordBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneRecordBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the tab root; addView attaches it on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_record_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneRecordBottomTabBinding bind(@NonNull View rootView) {
    int id;
    // If imIcon is missing, the block is left at once with id equal to imIcon, so tvLabel is not
    // searched.
    missingId: {
      id = R.id.imIcon;
      ImageView imIcon = rootView.findViewById(id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires the tab's root to be a LinearLayout.
      return new ViewPhoneRecordBottomTabBinding((LinearLayout) rootView, imIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
