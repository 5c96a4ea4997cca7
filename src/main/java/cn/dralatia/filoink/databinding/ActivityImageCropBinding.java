/*
 * Holds typed references to the views of the activity_image_crop layout. The two inflate methods
 * build the view tree and pass its root to bind. bind looks up the two AppCompatImageView children
 * and the CropImageView by id and stores them, with the root, in final fields. The constructor is
 * private and only bind calls it, so every instance comes from bind with all four fields set.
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

import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnConfirm;

  @NonNull
  public final CropImageView cropImageView;

  private ActivityImageCropBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatImageView btnConfirm,
      @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from that parent. Attaching is then done by hand, so root stays the inflated layout and
    // is never replaced by parent.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the id of the first view that
    // was not found. No lookup after that one runs.
    missingId: {
      // This id is referenced through the baselib package rather than the app package used for the
      // other two. The search still runs over this layout's tree, so the layout must contain a
      // view with that id.
      id = cn.dralatia.filoink.baselib.R.id.btn_cancel;
      AppCompatImageView btnCancel = (AppCompatImageView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatImageView btnConfirm = (AppCompatImageView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = (CropImageView) rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. If it is any other type,
      // this line throws ClassCastException instead of the missing-view error.
      return new ActivityImageCropBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          cropImageView);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
