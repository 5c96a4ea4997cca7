/*
 * Binds a detail label row to typed fields: a ConstraintLayout root with a content wrapper, a
 * divider, a content text and a title text. Both inflate overloads build the tree and pass it to
 * bind, which looks up the four children in order before calling the private constructor. If any
 * child is missing, bind throws a NullPointerException naming the first one, so a returned binding
 * always has every field set.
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

public final class ViewEvidenceDetailArrowLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  /**
   * Typed as plain View, so only its presence is checked; any view class with id divider is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewEvidenceDetailArrowLabelBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewEvidenceDetailArrowLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvidenceDetailArrowLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout parameters;
    // attachToParent true adds the view afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_evidence_detail_arrow_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvidenceDetailArrowLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids here mix forms, e.g. content_wrapper for the field contentWrapper, so lookups follow
      // the XML ids, not the field names.
      LinearLayout contentWrapper = rootView.findViewById(R.id.content_wrapper);
      if (contentWrapper == null) {
        id = R.id.content_wrapper;
        break missingId;
      }
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewEvidenceDetailArrowLabelBinding((ConstraintLayout) rootView, contentWrapper,
          divider, tvContent, tvTitle);
    }
    // getResourceName yields the package:id/name form, e.g. ending in id/tv_title, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
