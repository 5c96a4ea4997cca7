/*
 * Gives typed access to the activity_video_player2 layout: a LinearLayout root holding an
 * FLAppBar2 app bar and a VideoPlayerView. inflate creates the tree and passes it to bind. bind
 * resolves both children by id and throws instead of returning a partly filled instance.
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
import cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityVideoPlayer2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final VideoPlayerView videoView;

  /**
   * Reachable only through bind, after both views have been found.
   */
  private ActivityVideoPlayer2Binding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull VideoPlayerView videoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params during inflation. Attaching is done
    // separately below, and it requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayer2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Reached only when appBar was found. If videoView is missing, id now holds R.id.videoView,
      // and the message after the block names that id.
      id = R.id.videoView;
      VideoPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVideoPlayer2Binding((LinearLayout) rootView, appBar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
