/*
 * Collects the views of R.layout.activity_ai_pen_draw under a LinearLayout root: an app bar, the
 * drawContainer frame, a DrawView and the battery and device-name text views. Callers read them as
 * fields instead of calling findViewById. inflate creates the tree without letting the inflater
 * attach it, then delegates to bind. bind checks five ids in a fixed order and returns a binding
 * only if every one resolves; otherwise it throws a NullPointerException that names the missing
 * id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.aipen.draw.DrawView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityAiPenDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final FrameLayout drawContainer;

  @NonNull
  public final DrawView penDrawView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityAiPenDrawBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull FrameLayout drawContainer, @NonNull DrawView penDrawView,
      @NonNull TextView tvBattery, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawContainer = drawContainer;
    this.penDrawView = penDrawView;
    this.tvBattery = tvBattery;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPenDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPenDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_pen_draw, parent, false);
    // Attaching here instead of inside the inflater keeps the root returned by inflate equal to
    // the inflated view; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPenDrawBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return with id holding the id just tried. For example, if
    // penDrawView is absent, app_bar and drawContainer were already found, tv_battery is never
    // checked, and the message names penDrawView.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.drawContainer;
      FrameLayout drawContainer = rootView.findViewById(id);
      if (drawContainer == null) {
        break missingId;
      }

      id = R.id.penDrawView;
      DrawView penDrawView = rootView.findViewById(id);
      if (penDrawView == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new ActivityAiPenDrawBinding((LinearLayout) rootView, appBar, drawContainer,
          penDrawView, tvBattery, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
