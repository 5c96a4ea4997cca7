/*
 * Binds the view_forensics_warning_tips layout, a LinearLayout root with the single TextView
 * fee_label, to a typed field. inflate passes the new tree to bind. bind returns a binding only if
 * fee_label is found, and otherwise throws a NullPointerException naming that id.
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

public final class ViewForensicsWarningTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeLabel;

  private ViewForensicsWarningTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feeLabel) {
    this.rootView = rootView;
    this.feeLabel = feeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsWarningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsWarningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with NullPointerException;
    // otherwise the parent only lends layout params.
    View root = inflater.inflate(R.layout.view_forensics_warning_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsWarningTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // There is a single lookup, so fee_label is the only id the error can ever name.
      id = R.id.fee_label;
      TextView feeLabel = rootView.findViewById(R.id.fee_label);
      if (feeLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ViewForensicsWarningTipsBinding((LinearLayout) rootView, feeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
