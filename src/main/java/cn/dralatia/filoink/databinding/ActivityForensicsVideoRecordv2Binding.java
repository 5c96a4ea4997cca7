/*
 * Binds the second video-recording layout, a FrameLayout root whose only exposed child is a
 * ForensicsVideoPushView. Inflation goes through bind, which looks up pusherView by id and throws
 * NullPointerException with its resource name if it is absent. An instance therefore always holds
 * a non-null pusherView.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.v2.video.ForensicsVideoPushView;

public final class ActivityForensicsVideoRecordv2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForensicsVideoPushView pusherView;

  private ActivityForensicsVideoRecordv2Binding(@NonNull FrameLayout rootView,
      @NonNull ForensicsVideoPushView pusherView) {
    this.rootView = rootView;
    this.pusherView = pusherView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsVideoRecordv2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsVideoRecordv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root itself; attachToParent then adds
    // it through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forensics_video_recordv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsVideoRecordv2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pusherView;
      ForensicsVideoPushView pusherView = rootView.findViewById(id);
      if (pusherView == null) {
        break missingId;
      }

      // The single lookup succeeded; the root must be a FrameLayout for this cast to pass.
      return new ActivityForensicsVideoRecordv2Binding((FrameLayout) rootView, pusherView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
