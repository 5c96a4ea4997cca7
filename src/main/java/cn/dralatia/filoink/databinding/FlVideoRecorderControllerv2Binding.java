/*
 * Binds a second recorder control layout in a FrameLayout root. Besides the badge and image
 * buttons, it has a bottom background view, a TimerTextView for the duration and a
 * TXCloudVideoView. Both inflate overloads end in bind, which checks eight IDs in turn and returns
 * a binding once all are found. Otherwise it throws with the name of the first ID that failed, so
 * a layout missing several views is reported one view at a time.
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
import cn.dralatia.filoink.evis_module.v2.audio.forensics.TimerTextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FlVideoRecorderControllerv2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, since only View behaviour is used for the background.
   */
  @NonNull
  public final View bottomBg;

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

  /**
   * Declared as TimerTextView rather than TextView, so the view under the duration ID must be that
   * class or a subclass of it.
   */
  @NonNull
  public final TimerTextView tvDuration;

  /**
   * Looked up last, so it is reported missing only if all seven earlier views were found.
   */
  @NonNull
  public final TXCloudVideoView txCloudView;

  private FlVideoRecorderControllerv2Binding(@NonNull FrameLayout rootView,
      @NonNull View bottomBg, @NonNull View ivBadge, @NonNull AppCompatImageView ivCameraControl,
      @NonNull AppCompatImageView ivFlashlight, @NonNull AppCompatImageView ivStart,
      @NonNull TextView tvCancel, @NonNull TimerTextView tvDuration,
      @NonNull TXCloudVideoView txCloudView) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.ivBadge = ivBadge;
    this.ivCameraControl = ivCameraControl;
    this.ivFlashlight = ivFlashlight;
    this.ivStart = ivStart;
    this.tvCancel = tvCancel;
    this.tvDuration = tvDuration;
    this.txCloudView = txCloudView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlVideoRecorderControllerv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlVideoRecorderControllerv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the root its layout params. When attachToParent is false, the root
    // comes back detached and is not added anywhere.
    View root = inflater.inflate(R.layout.fl_video_recorder_controllerv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlVideoRecorderControllerv2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break carries the current id out of the block; the return at the end is the only exit
    // that skips the exception.
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = rootView.findViewById(R.id.bottom_bg);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      View ivBadge = rootView.findViewById(R.id.iv_badge);
      if (ivBadge == null) {
        break missingId;
      }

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

      id = com.tamsiree.rxpay.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(com.tamsiree.rxpay.R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.shuyu.gsyvideoplayer.lib.R.id.tv_duration;
      // The found view is cast to TimerTextView when assigned, so a plain TextView under this ID
      // throws ClassCastException instead of taking the missing-view path.
      TimerTextView tvDuration = rootView.findViewById(com.shuyu.gsyvideoplayer.lib.R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.txCloudView;
      TXCloudVideoView txCloudView = rootView.findViewById(R.id.txCloudView);
      if (txCloudView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // ivFlashlight and ivStart, would still compile and bind the wrong views.
      return new FlVideoRecorderControllerv2Binding((FrameLayout) rootView, bottomBg, ivBadge,
          ivCameraControl, ivFlashlight, ivStart, tvCancel, tvDuration, txCloudView);
    }
    // Runs only after a break; id holds an R constant at that point, so getResourceName has a real
    // resource to name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
