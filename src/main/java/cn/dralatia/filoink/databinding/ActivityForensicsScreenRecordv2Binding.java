/*
 * Wraps the screen-recording layout in an object that holds its root LinearLayout and seven child
 * views: an app bar, a start image inside its container, three StepView steps and a note text.
 * Callers either inflate the layout through one of the two inflate overloads or hand an already
 * inflated view to bind. Both paths end in bind, which looks up each child by id once, so later
 * code reads fields instead of searching the tree. If any child is missing, bind throws instead of
 * returning a partial binding, so every public field is non-null once an instance exists.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.v2.screen.components.StepView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityForensicsScreenRecordv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final FrameLayout startBtnContainer;

  @NonNull
  public final StepView step1;

  @NonNull
  public final StepView step2;

  @NonNull
  public final StepView step3;

  @NonNull
  public final TextView tvScreenNote;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityForensicsScreenRecordv2Binding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull AppCompatImageView ivStart,
      @NonNull FrameLayout startBtnContainer, @NonNull StepView step1, @NonNull StepView step2,
      @NonNull StepView step3, @NonNull TextView tvScreenNote) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivStart = ivStart;
    this.startBtnContainer = startBtnContainer;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.tvScreenNote = tvScreenNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsScreenRecordv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it, for instance with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsScreenRecordv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and returns the root itself rather than the parent; the addView below does the attaching,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forensics_screen_recordv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsScreenRecordv2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are checked in a fixed order, so if several are missing only the first absent one
    // is reported.
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.startBtnContainer;
      FrameLayout startBtnContainer = rootView.findViewById(id);
      if (startBtnContainer == null) {
        break missingId;
      }

      id = R.id.step1;
      StepView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      StepView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      StepView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.tvScreenNote;
      TextView tvScreenNote = rootView.findViewById(id);
      if (tvScreenNote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityForensicsScreenRecordv2Binding((LinearLayout) rootView, appBar, ivStart,
          startBtnContainer, step1, step2, step3, tvScreenNote);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
