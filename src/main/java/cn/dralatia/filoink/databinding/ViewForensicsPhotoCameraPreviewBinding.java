/*
 * Binds the view_forensics_photo_camera_preview layout, a LinearLayout with one ImageView and
 * three RTextViews, to typed public fields. inflate hands the inflated tree to bind, which finds
 * the four children by id in order and builds the instance through the private constructor. If a
 * child is absent, bind instead throws a NullPointerException naming the first id it could not
 * find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RTextView;

public final class ViewForensicsPhotoCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imPhotoPreview;

  @NonNull
  public final RTextView tvFinish;

  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final RTextView tvReTake;

  /**
   * Private, so callers get an instance only from bind, after all four children have been found.
   */
  private ViewForensicsPhotoCameraPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imPhotoPreview, @NonNull RTextView tvFinish, @NonNull RTextView tvNext,
      @NonNull RTextView tvReTake) {
    this.rootView = rootView;
    this.imPhotoPreview = imPhotoPreview;
    this.tvFinish = tvFinish;
    this.tvNext = tvNext;
    this.tvReTake = tvReTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsPhotoCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsPhotoCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_forensics_photo_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsPhotoCameraPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in the order im_photo_preview, tv_finish, tv_next, tv_re_take. If both
      // tv_finish and tv_re_take are missing, only tv_finish reaches the message.
      id = R.id.im_photo_preview;
      ImageView imPhotoPreview = rootView.findViewById(R.id.im_photo_preview);
      if (imPhotoPreview == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      RTextView tvFinish = rootView.findViewById(R.id.tv_finish);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_re_take;
      RTextView tvReTake = rootView.findViewById(R.id.tv_re_take);
      if (tvReTake == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewForensicsPhotoCameraPreviewBinding((LinearLayout) rootView, imPhotoPreview,
          tvFinish, tvNext, tvReTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
