/*
 * Binds view_audio_preview, a ConstraintLayout root with a close button, a divider, a title
 * TextView and an AudioPlayerView. inflate builds the tree and passes the root to bind. bind looks
 * up the four children in order and builds the binding only if every one is found; otherwise it
 * throws with the name of the first missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.media_module.audio.AudioPlayerView;

public final class ViewAudioPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind casts the view found under R.id.video_view to AudioPlayerView, so the layout must use
   * that class for this id.
   */
  @NonNull
  public final AudioPlayerView videoView;

  private ViewAudioPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull View divider, @NonNull TextView tvTitle,
      @NonNull AudioPlayerView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.divider = divider;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audio_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // divider and tv_title read their id constants from cn.dralatia.android.quuikit.R and
      // com.tamsiree.rxpay.R instead of the app's R. Because findViewById compares only the int,
      // the views in this layout must carry those same values.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      AudioPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ViewAudioPreviewBinding((ConstraintLayout) rootView, btnClose, divider, tvTitle,
          videoView);
    }
    // With btn_close present but divider absent, id holds the quuikit divider constant here, and
    // the message names that resource while tv_title and video_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
