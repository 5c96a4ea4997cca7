/*
 * Wraps the view tree of the view_forensics_photo_camera layout in typed public fields: a
 * LinearLayout root holding a CameraView, four ImageViews, a TextView, an RTextView and two plain
 * Views. Both inflate overloads end in bind, which looks up each child by id in a fixed order and
 * passes them to the private constructor. Every instance therefore comes from bind, with every
 * field non-null. If any child is missing, bind throws a NullPointerException naming the first
 * missing id rather than returning a partial binding.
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
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.otaliastudios.cameraview.CameraView;
import com.ruffian.library.widget.RTextView;

public final class ViewForensicsPhotoCameraBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose LinearLayout return type matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView imFlash;

  @NonNull
  public final ImageView imSwitchCamera;

  @NonNull
  public final ImageView imThumb;

  /**
   * A CameraView from the otaliastudios camera library, looked up under real_camera_view and cast
   * to that type on assignment in bind.
   */
  @NonNull
  public final CameraView realCameraView;

  @NonNull
  public final ImageView takeBtn;

  @NonNull
  public final RTextView tvBag;

  @NonNull
  public final View vFlashBtn;

  @NonNull
  public final View vSwitchBtn;

  private ViewForensicsPhotoCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ImageView imFlash, @NonNull ImageView imSwitchCamera,
      @NonNull ImageView imThumb, @NonNull CameraView realCameraView, @NonNull ImageView takeBtn,
      @NonNull RTextView tvBag, @NonNull View vFlashBtn, @NonNull View vSwitchBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.imFlash = imFlash;
    this.imSwitchCamera = imSwitchCamera;
    this.imThumb = imThumb;
    this.realCameraView = realCameraView;
    this.takeBtn = takeBtn;
    this.tvBag = tvBag;
    this.vFlashBtn = vFlashBtn;
    this.vSwitchBtn = vSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsPhotoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsPhotoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params and addView below does the attaching. A true attachToParent needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_forensics_photo_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsPhotoCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when the check breaks out, id holds the one
      // that failed. For example, with cancel_btn present and im_flash absent, id is R.id.im_flash
      // at the break.
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.im_flash;
      ImageView imFlash = rootView.findViewById(R.id.im_flash);
      if (imFlash == null) {
        break missingId;
      }

      id = R.id.im_switch_camera;
      ImageView imSwitchCamera = rootView.findViewById(R.id.im_switch_camera);
      if (imSwitchCamera == null) {
        break missingId;
      }

      id = R.id.im_thumb;
      ImageView imThumb = rootView.findViewById(R.id.im_thumb);
      if (imThumb == null) {
        break missingId;
      }

      id = R.id.real_camera_view;
      CameraView realCameraView = rootView.findViewById(R.id.real_camera_view);
      if (realCameraView == null) {
        break missingId;
      }

      id = R.id.take_btn;
      ImageView takeBtn = rootView.findViewById(R.id.take_btn);
      if (takeBtn == null) {
        break missingId;
      }

      id = R.id.tv_bag;
      RTextView tvBag = rootView.findViewById(R.id.tv_bag);
      if (tvBag == null) {
        break missingId;
      }

      id = R.id.vFlashBtn;
      View vFlashBtn = rootView.findViewById(R.id.vFlashBtn);
      if (vFlashBtn == null) {
        break missingId;
      }

      id = R.id.vSwitchBtn;
      View vSwitchBtn = rootView.findViewById(R.id.vSwitchBtn);
      if (vSwitchBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewForensicsPhotoCameraBinding((LinearLayout) rootView, cancelBtn, imFlash,
          imSwitchCamera, imThumb, realCameraView, takeBtn, tvBag, vFlashBtn, vSwitchBtn);
    }
    // getResourceName turns the int id back into its "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
