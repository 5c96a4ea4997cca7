/*
 * Holds the four required children of the view_forensics_media_info_label layout under a
 * ConstraintLayout root. Both inflate overloads create the tree and funnel into bind. bind finds
 * each child by id and throws a NullPointerException naming the first that is absent. A binding is
 * only constructed once all four lookups have succeeded, so its final fields are never null.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewForensicsMediaInfoLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imLeft;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ViewForensicsMediaInfoLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView imLeft, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.divider = divider;
    this.imLeft = imLeft;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsMediaInfoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached and its layout_* attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsMediaInfoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only supplies layout params, and addView below handles
    // attachment separately.
    View root = inflater.inflate(R.layout.view_forensics_media_info_label, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsMediaInfoLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The divider id comes from the quuikit library's R class, while the other three come from
      // this app's R class.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Each check exits the block on the first null. If imLeft and tvRight are both missing,
      // imLeft is the id reported.
      id = R.id.imLeft;
      ImageView imLeft = rootView.findViewById(id);
      if (imLeft == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ViewForensicsMediaInfoLabelBinding((ConstraintLayout) rootView, divider, imLeft,
          tvLeft, tvRight);
    }
    // Only a failed lookup gets here, so id is the missing view's constant. Its package:type/entry
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
