/*
 * Binds a control strip with a LinearLayout root: a back image, a start image and three StepView
 * items. inflate builds the tree from its layout and calls bind, which finds the five children in
 * order. It stops at the first missing one and throws an exception that names it. The finished
 * binding only hands out references and keeps no other state.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.v2.screen.components.StepView;

public final class FlScreenRecorderControllerv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final StepView step1;

  @NonNull
  public final StepView step2;

  @NonNull
  public final StepView step3;

  private FlScreenRecorderControllerv2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivStart,
      @NonNull StepView step1, @NonNull StepView step2, @NonNull StepView step3) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivStart = ivStart;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlScreenRecorderControllerv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlScreenRecorderControllerv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true the root is added below.
    // bind is always called on the inflated root.
    View root = inflater.inflate(R.layout.fl_screen_recorder_controllerv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlScreenRecorderControllerv2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The five lookups run in field order, so when several views are missing the message names
    // only the earliest, for example iv_back before step3.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = rootView.findViewById(R.id.iv_start);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.step1;
      // findViewById searches the whole subtree under the root, not only its direct children, so a
      // step can sit at any depth in the layout.
      StepView step1 = rootView.findViewById(R.id.step1);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      StepView step2 = rootView.findViewById(R.id.step2);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      StepView step3 = rootView.findViewById(R.id.step3);
      if (step3 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FlScreenRecorderControllerv2Binding((LinearLayout) rootView, ivBack, ivStart,
          step1, step2, step3);
    }
    // getResourceName turns the saved integer ID back into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
