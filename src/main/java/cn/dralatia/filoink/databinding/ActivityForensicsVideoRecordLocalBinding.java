/*
 * Binds the local video-recording layout, a FrameLayout root stacking a CameraView preview, plain
 * background and badge views, four AppCompatImageView controls, a cancel text and a TimerTextView
 * duration display. Each inflate overload creates the tree and hands its root to bind. bind
 * performs ten findViewById lookups in a fixed order and throws NullPointerException with the
 * resource name of the first one that returns null. Once bind returns, every field refers to a
 * found view, and the binding itself changes none of their state.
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

import com.otaliastudios.cameraview.CameraView;

public final class ActivityForensicsVideoRecordLocalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so only View methods are available without a cast; ivBadge and ivBlackBg are
   * typed the same way.
   */
  @NonNull
  public final View bottomBg;

  /**
   * Preview from the CameraView library; this class only confirms that it exists and does no
   * camera setup.
   */
  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final View ivBadge;

  @NonNull
  public final View ivBlackBg;

  @NonNull
  public final AppCompatImageView ivCameraControl;

  @NonNull
  public final AppCompatImageView ivCameraHidden;

  @NonNull
  public final AppCompatImageView ivFlashlight;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TimerTextView tvDuration;

  /**
   * Private; each argument arrives from bind already checked for null.
   */
  private ActivityForensicsVideoRecordLocalBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomBg, @NonNull CameraView cameraPreview, @NonNull View ivBadge,
      @NonNull View ivBlackBg, @NonNull AppCompatImageView ivCameraControl,
      @NonNull AppCompatImageView ivCameraHidden, @NonNull AppCompatImageView ivFlashlight,
      @NonNull AppCompatImageView ivStart, @NonNull TextView tvCancel,
      @NonNull TimerTextView tvDuration) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.cameraPreview = cameraPreview;
    this.ivBadge = ivBadge;
    this.ivBlackBg = ivBlackBg;
    this.ivCameraControl = ivCameraControl;
    this.ivCameraHidden = ivCameraHidden;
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
  public static ActivityForensicsVideoRecordLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsVideoRecordLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, when asked for, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forensics_video_record_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsVideoRecordLocalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, so if both bottom_bg and
      // tv_duration are absent, the exception names bottom_bg.
      id = R.id.bottom_bg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      CameraView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      View ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_blackBg;
      View ivBlackBg = rootView.findViewById(id);
      if (ivBlackBg == null) {
        break missingId;
      }

      id = R.id.iv_camera_control;
      AppCompatImageView ivCameraControl = rootView.findViewById(id);
      if (ivCameraControl == null) {
        break missingId;
      }

      id = R.id.iv_camera_hidden;
      AppCompatImageView ivCameraHidden = rootView.findViewById(id);
      if (ivCameraHidden == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      AppCompatImageView ivFlashlight = rootView.findViewById(id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TimerTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityForensicsVideoRecordLocalBinding((FrameLayout) rootView, bottomBg,
          cameraPreview, ivBadge, ivBlackBg, ivCameraControl, ivCameraHidden, ivFlashlight, ivStart,
          tvCancel, tvDuration);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
