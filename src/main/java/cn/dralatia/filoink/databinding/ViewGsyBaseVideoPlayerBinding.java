/*
 * Binds view_gsy_base_video_player, a LinearLayout root, to typed public fields. Its children are
 * a play image, two text views named currTime and current, a total text view, a seek bar, an
 * ENDownloadView, a bottom LinearLayout and a RelativeLayout surface container. The two inflate
 * overloads feed the inflated tree to bind, which looks up the eight children in order and passes
 * them to the private constructor. If one is absent, bind stops at it and throws a
 * NullPointerException with its resource name, so it never returns a partly filled binding.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import moe.codeest.enviews.ENDownloadView;

public final class ViewGsyBaseVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * currTime and current are two distinct TextViews with their own ids, and bind requires both.
   */
  @NonNull
  public final TextView currTime;

  @NonNull
  public final TextView current;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * An ENDownloadView from the moe.codeest.enviews library, looked up under R.id.loading.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final AppCompatSeekBar progress;

  /**
   * Every id in this binding, including iv_play, comes from the app's R class. The audio player
   * binding, by contrast, takes its play button id from baselib's R.
   */
  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final TextView total;

  private ViewGsyBaseVideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView currTime,
      @NonNull TextView current, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout layoutBottom, @NonNull ENDownloadView loading,
      @NonNull AppCompatSeekBar progress, @NonNull RelativeLayout surfaceContainer,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.currTime = currTime;
    this.current = current;
    this.ivPlay = ivPlay;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.progress = progress;
    this.surfaceContainer = surfaceContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGsyBaseVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGsyBaseVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_gsy_base_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGsyBaseVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups go currTime, current, iv_play, layout_bottom, loading, progress,
      // surface_container, total. For example, with loading missing, id still holds R.id.loading
      // when the break fires.
      id = R.id.currTime;
      TextView currTime = rootView.findViewById(R.id.currTime);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(R.id.current);
      if (current == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatSeekBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(R.id.surface_container);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(R.id.total);
      if (total == null) {
        break missingId;
      }

      // Requires a LinearLayout layout root; any other type throws ClassCastException.
      return new ViewGsyBaseVideoPlayerBinding((LinearLayout) rootView, currTime, current, ivPlay,
          layoutBottom, loading, progress, surfaceContainer, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
