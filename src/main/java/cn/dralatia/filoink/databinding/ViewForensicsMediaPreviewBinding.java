/*
 * Binds the view_forensics_media_preview layout, with a FrameLayout root and six required
 * children. These include an audio container, a video container, and several image views. inflate
 * builds the view tree and always routes it through bind. bind resolves each child by id in field
 * order, throwing a NullPointerException that names the first missing one. Only when all six are
 * found does it call the private constructor, which fills the public final fields callers use.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewForensicsMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout audioContainer;

  @NonNull
  public final ImageView imPlaceholder;

  @NonNull
  public final ImageView imPlayBtn;

  /**
   * Declared as AppCompatImageView rather than ImageView. If the layout places a different view
   * type under this id, the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imVideoThumb;

  @NonNull
  public final ImageView videoBlurBg;

  @NonNull
  public final FrameLayout videoContainer;

  private ViewForensicsMediaPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout audioContainer, @NonNull ImageView imPlaceholder,
      @NonNull ImageView imPlayBtn, @NonNull AppCompatImageView imVideoThumb,
      @NonNull ImageView videoBlurBg, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.imPlaceholder = imPlaceholder;
    this.imPlayBtn = imPlayBtn;
    this.imVideoThumb = imVideoThumb;
    this.videoBlurBg = videoBlurBg;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's own layout_* attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the parent, when present, affects only the generated layout
    // params.
    View root = inflater.inflate(R.layout.view_forensics_media_preview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsMediaPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run from audioContainer to videoContainer and stop at the first null. With imPlayBtn
    // and videoBlurBg both absent, only imPlayBtn is reported.
    missingId: {
      id = R.id.audioContainer;
      ConstraintLayout audioContainer = rootView.findViewById(id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.imPlaceholder;
      ImageView imPlaceholder = rootView.findViewById(id);
      if (imPlaceholder == null) {
        break missingId;
      }

      id = R.id.imPlayBtn;
      ImageView imPlayBtn = rootView.findViewById(id);
      if (imPlayBtn == null) {
        break missingId;
      }

      id = R.id.imVideoThumb;
      AppCompatImageView imVideoThumb = rootView.findViewById(id);
      if (imVideoThumb == null) {
        break missingId;
      }

      id = R.id.videoBlurBg;
      ImageView videoBlurBg = rootView.findViewById(id);
      if (videoBlurBg == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only after all six views resolve. The root cast throws ClassCastException if bind
      // is handed a view that is not a FrameLayout.
      return new ViewForensicsMediaPreviewBinding((FrameLayout) rootView, audioContainer,
          imPlaceholder, imPlayBtn, imVideoThumb, videoBlurBg, videoContainer);
    }
    // id still holds the constant of the failed lookup, and getResourceName expands it into the
    // full name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
