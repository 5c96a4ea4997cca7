/*
 * Gives typed access to the app bar and photo view of the activity_image_preview layout. inflate
 * builds the tree and passes the root to bind, which finds both children by id in that order and
 * throws if either is missing. The constructor is private, so bind is the only way to obtain an
 * instance.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final PhotoView photoView;

  private ActivityImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that suit it. Attaching is left to the
    // next lines, which keeps root as the view handed to bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is looked up first, so if both views are absent only its id appears in the
      // message.
      id = R.id.appBar;
      FLAppBar2 appBar = (FLAppBar2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityImagePreviewBinding((LinearLayout) rootView, appBar, photoView);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
