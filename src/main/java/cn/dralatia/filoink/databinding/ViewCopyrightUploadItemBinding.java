/*
 * Binds an upload list item layout to typed fields: a ConstraintLayout root, three images, a
 * progress bar with its container, and four text views. Both inflate overloads end in bind, which
 * looks the children up in field order and either returns a complete binding or throws a
 * NullPointerException naming the first id not found. The class only holds references and never
 * changes the views; progress, status and file details are set by whatever code uses the fields.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewCopyrightUploadItemBinding implements ViewBinding {
  /**
   * The same object passed to bind, typed as ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imPlay;

  /**
   * Filled from the id im_thumb, the only snake_case id in this layout, so the field name and the
   * XML id differ.
   */
  @NonNull
  public final ImageView imThumb;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUploadStatus;

  private ViewCopyrightUploadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imDelete, @NonNull ImageView imPlay, @NonNull ImageView imThumb,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressContainer,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvProgress,
      @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.imDelete = imDelete;
    this.imPlay = imPlay;
    this.imThumb = imThumb;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvProgress = tvProgress;
    this.tvUploadStatus = tvUploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyrightUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyrightUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never lets the inflater attach; addView
    // below is used instead, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.view_copyright_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyrightUploadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Success returns from inside this block, so the lines after it run only after a break, with
    // id set to the missing view.
    missingId: {
      ImageView imDelete = rootView.findViewById(R.id.imDelete);
      if (imDelete == null) {
        id = R.id.imDelete;
        break missingId;
      }
      ImageView imPlay = rootView.findViewById(R.id.imPlay);
      if (imPlay == null) {
        id = R.id.imPlay;
        break missingId;
      }
      ImageView imThumb = rootView.findViewById(R.id.im_thumb);
      if (imThumb == null) {
        id = R.id.im_thumb;
        break missingId;
      }
      // Each typed local also checks the view's class: a view with this id that is not a
      // ProgressBar throws ClassCastException here rather than the missing-view exception.
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }
      LinearLayout progressContainer = rootView.findViewById(R.id.progressContainer);
      if (progressContainer == null) {
        id = R.id.progressContainer;
        break missingId;
      }
      TextView tvFileName = rootView.findViewById(R.id.tvFileName);
      if (tvFileName == null) {
        id = R.id.tvFileName;
        break missingId;
      }
      TextView tvFileSize = rootView.findViewById(R.id.tvFileSize);
      if (tvFileSize == null) {
        id = R.id.tvFileSize;
        break missingId;
      }
      TextView tvProgress = rootView.findViewById(R.id.tvProgress);
      if (tvProgress == null) {
        id = R.id.tvProgress;
        break missingId;
      }
      TextView tvUploadStatus = rootView.findViewById(R.id.tvUploadStatus);
      if (tvUploadStatus == null) {
        id = R.id.tvUploadStatus;
        break missingId;
      }
      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewCopyrightUploadItemBinding((ConstraintLayout) rootView, imDelete, imPlay,
          imThumb, progress, progressContainer, tvFileName, tvFileSize, tvProgress, tvUploadStatus);
    }
    // Converts the stored integer id to its package:id/name form, e.g. ending in id/tvFileSize, so
    // the exception names the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
