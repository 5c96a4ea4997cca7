/*
 * Exposes the children of view_gsy_base_audio_player, rooted in a ConstraintLayout. These are a
 * play button, current and total TextViews, a seek bar and a RelativeLayout named
 * surfaceContainer. bind resolves the five children in order and builds the binding through the
 * private constructor, throwing a NullPointerException for the first absent id. The play button's
 * id comes from the baselib module's R class, while the others come from the app's R.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewGsyBaseAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id lives in cn.dralatia.filoink.baselib.R, so the view in the layout must carry that id
   * for bind to find it.
   */
  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final TextView current;

  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final TextView total;

  private ViewGsyBaseAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnPlay, @NonNull TextView current,
      @NonNull AppCompatSeekBar progress, @NonNull RelativeLayout surfaceContainer,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.current = current;
    this.progress = progress;
    this.surfaceContainer = surfaceContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGsyBaseAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGsyBaseAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and addView then attaches when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_gsy_base_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGsyBaseAudioPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The id recorded for the error is the baselib one, so a missing play button is reported
      // under that resource name.
      id = cn.dralatia.filoink.baselib.R.id.btn_play;
      AppCompatImageView btnPlay = rootView.findViewById(cn.dralatia.filoink.baselib.R.id.btn_play);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(R.id.current);
      if (current == null) {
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

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ViewGsyBaseAudioPlayerBinding((ConstraintLayout) rootView, btnPlay, current,
          progress, surfaceContainer, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
