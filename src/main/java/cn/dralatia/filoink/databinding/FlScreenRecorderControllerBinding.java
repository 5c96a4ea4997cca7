/*
 * Binds the views of the fl_screen_recorder_controller layout to typed fields, with the same five
 * children (two image views and three StepView steps) as the screen record activity binding.
 * inflate creates the tree and forwards its root to bind. bind resolves every required child by ID
 * before constructing the holder, and throws if one cannot be found.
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
import cn.dralatia.filoink.evis_module.screen.components.StepView;

public final class FlScreenRecorderControllerBinding implements ViewBinding {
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

  private FlScreenRecorderControllerBinding(@NonNull LinearLayout rootView,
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
  public static FlScreenRecorderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is detached and has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlScreenRecorderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, not by the inflater; a true flag
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fl_screen_recorder_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlScreenRecorderControllerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every findViewById, so a break out of this labeled block keeps the
    // ID of the first view that is absent for the error below.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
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

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FlScreenRecorderControllerBinding((LinearLayout) rootView, ivBack, ivStart, step1,
          step2, step3);
    }
    // The failing ID is converted to its resource name so the exception identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
