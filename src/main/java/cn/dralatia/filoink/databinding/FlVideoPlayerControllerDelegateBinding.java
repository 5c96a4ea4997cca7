/*
 * Binds a playback control row: a play image, a seek bar and a timestamp text inside a
 * ConstraintLayout root. Both inflate overloads lead into bind, which finds the three children by
 * ID. It either returns a binding that holds all three or throws, naming the first one that is
 * absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class FlVideoPlayerControllerDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvTimestamp;

  private FlVideoPlayerControllerDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.seekBar = seekBar;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlVideoPlayerControllerDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlVideoPlayerControllerDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fl_video_player_controller_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlVideoPlayerControllerDelegateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Written with its full package name, this is the same R class as the import, so it gives
      // the same ID as R.id.iv_play.
      id = cn.dralatia.filoink.R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(cn.dralatia.filoink.R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The found view is cast to AppCompatSeekBar when assigned, so a view of another type under
      // this ID throws ClassCastException instead of taking the missing-view path.
      AppCompatSeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = rootView.findViewById(R.id.tv_timestamp);
      if (tvTimestamp == null) {
        break missingId;
      }

      // All three references are non-null here, which is what lets the fields be marked NonNull.
      return new FlVideoPlayerControllerDelegateBinding((ConstraintLayout) rootView, ivPlay,
          seekBar, tvTimestamp);
    }
    // A missing seek bar, for example, leaves id at the seek bar's ID, so the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
