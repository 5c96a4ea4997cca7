/*
 * Holds the views of the activity_largeimage_preview layout: an FLAppBar2, two AppCompatImageView
 * children, the media module's ProgressBar and a SubsamplingScaleImageView. inflate creates the
 * tree and passes its root to bind. bind resolves the five children by id in the order the fields
 * are declared, then stores them with the root. If any id has no view, bind throws before the
 * constructor runs, so every field of a returned instance is non-null.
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
import cn.dralatia.filoink.media_module.largeImage.progressbar.ProgressBar;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ActivityLargeimagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  @NonNull
  public final AppCompatImageView thumbImageView;

  private ActivityLargeimagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull AppCompatImageView ivDownload,
      @NonNull ProgressBar progressBar, @NonNull SubsamplingScaleImageView scaleImageView,
      @NonNull AppCompatImageView thumbImageView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivDownload = ivDownload;
    this.progressBar = progressBar;
    this.scaleImageView = scaleImageView;
    this.thumbImageView = thumbImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeimagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root, and the root is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeimagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached manually below, so bind always gets the
    // layout root rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_largeimage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeimagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still set to the id it searched for. Only the first missing view of the five is ever
    // reported.
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = (FLAppBar2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // This ProgressBar is the media module's own class, not android.widget.ProgressBar. The view
      // under progress_bar must be of that class, or the cast throws ClassCastException.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scale_image_view;
      SubsamplingScaleImageView scaleImageView =
          (SubsamplingScaleImageView) rootView.findViewById(id);
      if (scaleImageView == null) {
        break missingId;
      }

      id = R.id.thumb_image_view;
      AppCompatImageView thumbImageView = (AppCompatImageView) rootView.findViewById(id);
      if (thumbImageView == null) {
        break missingId;
      }

      // The root cast requires the top element of the layout to be a LinearLayout.
      return new ActivityLargeimagePreviewBinding((LinearLayout) rootView, appBar, ivDownload,
          progressBar, scaleImageView, thumbImageView);
    }
    // This line is reached only through a break, so the message names exactly the view whose
    // lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
