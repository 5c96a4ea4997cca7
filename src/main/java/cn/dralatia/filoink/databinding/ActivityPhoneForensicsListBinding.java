/*
 * Binds the activity_phone_forensics_list layout, a LinearLayout with an app bar and a FrameLayout
 * container. inflate inflates the layout, may add it to a parent, and calls bind. bind checks both
 * ids, appBar and fragContainer, and throws a NullPointerException naming the first one absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityPhoneForensicsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final FrameLayout fragContainer;

  private ActivityPhoneForensicsListBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull FrameLayout fragContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneForensicsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneForensicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_phone_forensics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneForensicsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup uses the camel-case id appBar, not app_bar, so the layout's app bar must carry
      // that exact id.
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityPhoneForensicsListBinding((LinearLayout) rootView, appBar, fragContainer);
    }
    // id holds the id that just failed, so the message names it, for example one ending in
    // id/fragContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
