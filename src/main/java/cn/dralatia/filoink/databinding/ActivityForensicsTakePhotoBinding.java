/*
 * Binds the photo-taking layout, whose FrameLayout root holds a ForensicsCameraView and a
 * PhotoPreview, to typed fields. Both inflate overloads route through bind, which finds each child
 * by id and throws NullPointerException naming the first absent id. As a result, a returned
 * binding always has both views set.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.photo.camera.view.ForensicsCameraView;
import cn.dralatia.filoink.evis_module.photo.camera.view.PhotoPreview;

public final class ActivityForensicsTakePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForensicsCameraView cameraView;

  @NonNull
  public final PhotoPreview photoPreview;

  private ActivityForensicsTakePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ForensicsCameraView cameraView, @NonNull PhotoPreview photoPreview) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.photoPreview = photoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; addView does the attaching, so the root
    // rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.activity_forensics_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsTakePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The camera view is looked up before the preview, so a layout lacking both reports
      // cameraView.
      id = R.id.cameraView;
      ForensicsCameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.photoPreview;
      PhotoPreview photoPreview = rootView.findViewById(id);
      if (photoPreview == null) {
        break missingId;
      }

      // Requires a FrameLayout root; the cast fails for any other root type.
      return new ActivityForensicsTakePhotoBinding((FrameLayout) rootView, cameraView,
          photoPreview);
    }
    // Converts the int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
