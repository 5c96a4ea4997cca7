/*
 * Binds the controls laid over a video recorder inside a FrameLayout root: a badge, camera,
 * flashlight and start images, plus cancel and duration texts. inflate builds the tree and passes
 * it to bind. bind checks six IDs in a fixed order, stores each view it finds in a final field and
 * throws on the first absent one. Several IDs come from the R classes of other packages;
 * findViewById compares only the integer, so each must equal the ID set in this layout.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class FlVideoRecorderControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods for the badge unless they cast it.
   */
  @NonNull
  public final View ivBadge;

  @NonNull
  public final AppCompatImageView ivCameraControl;

  @NonNull
  public final AppCompatImageView ivFlashlight;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDuration;

  private FlVideoRecorderControllerBinding(@NonNull FrameLayout rootView, @NonNull View ivBadge,
      @NonNull AppCompatImageView ivCameraControl, @NonNull AppCompatImageView ivFlashlight,
      @NonNull AppCompatImageView ivStart, @NonNull TextView tvCancel,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivCameraControl = ivCameraControl;
    this.ivFlashlight = ivFlashlight;
    this.ivStart = ivStart;
    this.tvCancel = tvCancel;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlVideoRecorderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlVideoRecorderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fl_video_recorder_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlVideoRecorderControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_badge;
      View ivBadge = rootView.findViewById(R.id.iv_badge);
      if (ivBadge == null) {
        break missingId;
      }

      // The same class as the imported R, written out in full.
      id = cn.dralatia.filoink.R.id.iv_camera_control;
      AppCompatImageView ivCameraControl = rootView.findViewById(cn.dralatia.filoink.R.id.iv_camera_control);
      if (ivCameraControl == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      AppCompatImageView ivFlashlight = rootView.findViewById(R.id.iv_flashlight);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView ivStart = rootView.findViewById(R.id.iv_start);
      if (ivStart == null) {
        break missingId;
      }

      // This ID constant comes from a library's R class, not this app's. The lookup works only
      // while its value matches the ID the layout gives the cancel text.
      id = com.tamsiree.rxpay.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(com.tamsiree.rxpay.R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // Also read from another library's R class; a view without this exact ID leaves tvDuration
      // null and ends the lookup here.
      id = com.shuyu.gsyvideoplayer.lib.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(com.shuyu.gsyvideoplayer.lib.R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type fails here with ClassCastException,
      // even after all six lookups pass.
      return new FlVideoRecorderControllerBinding((FrameLayout) rootView, ivBadge, ivCameraControl,
          ivFlashlight, ivStart, tvCancel, tvDuration);
    }
    // id is set before every lookup, so it always names the view whose lookup ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
