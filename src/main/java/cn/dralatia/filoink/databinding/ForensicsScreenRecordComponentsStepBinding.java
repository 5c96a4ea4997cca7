/*
 * Binds one step item: a ConstraintLayout root with a title text, a content text and a child whose
 * ID is view. inflate builds the tree from its layout, and bind finds the three children in order.
 * The first missing ID ends the lookup with an exception that names it.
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

public final class ForensicsScreenRecordComponentsStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * A child with the plain ID view; only its View type is relied on here.
   */
  @NonNull
  public final View view;

  private ForensicsScreenRecordComponentsStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForensicsScreenRecordComponentsStepBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no layout
    // params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForensicsScreenRecordComponentsStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forensics_screen_record_components_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForensicsScreenRecordComponentsStepBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Both text IDs come from another library's R class, so tvContent and tvTitle are found only
      // when the layout uses IDs with these same values.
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

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // tvContent comes before tvTitle and both are TextView, so swapping them would not be caught
      // at compile time.
      return new ForensicsScreenRecordComponentsStepBinding((ConstraintLayout) rootView, tvContent,
          tvTitle, view);
    }
    // If, say, view is missing, both text lookups have already succeeded and the message names
    // view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
