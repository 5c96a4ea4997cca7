/*
 * Binds the view_evidence_detail_baoquan layout to a typed holder so callers can reach its five
 * child views without repeated lookups. Both inflate overloads build the view tree and then hand
 * the root to bind. bind finds each required child by id, and the private constructor stores them
 * in final fields. Because bind throws when any child is absent, every instance it returns has all
 * fields set. The root must be a ConstraintLayout, since bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RTextView;

public final class ViewEvidenceDetailBaoquanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout arrowContainer;

  @NonNull
  public final RTextView btnObtain;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView freeTag;

  @NonNull
  public final TextView tvTitle;

  private ViewEvidenceDetailBaoquanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout arrowContainer, @NonNull RTextView btnObtain, @NonNull View divider,
      @NonNull ImageView freeTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.btnObtain = btnObtain;
    this.divider = divider;
    this.freeTag = freeTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvidenceDetailBaoquanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_* attributes, and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvidenceDetailBaoquanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done separately below, so
    // both cases share this one inflation path.
    View root = inflater.inflate(R.layout.view_evidence_detail_baoquan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvidenceDetailBaoquanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The checks run in field order and stop at the first null. If both arrow_container and
    // tv_title are absent, only arrow_container is named in the exception.
    missingId: {
      id = R.id.arrow_container;
      LinearLayout arrowContainer = rootView.findViewById(id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.btnObtain;
      RTextView btnObtain = rootView.findViewById(id);
      if (btnObtain == null) {
        break missingId;
      }

      // This id comes from the quuikit library's R class, so the layout must tag the divider with
      // that same id for the lookup to find it.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.freeTag;
      ImageView freeTag = rootView.findViewById(id);
      if (freeTag == null) {
        break missingId;
      }

      // The title id is taken from the rxpay library's R class rather than the app's own.
      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewEvidenceDetailBaoquanBinding((ConstraintLayout) rootView, arrowContainer,
          btnObtain, divider, freeTag, tvTitle);
    }
    // Only a failed lookup reaches this point, so id holds the one that returned null.
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
