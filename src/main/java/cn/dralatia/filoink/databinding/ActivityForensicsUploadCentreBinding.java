/*
 * Binds the upload-centre layout, a LinearLayout root holding an FLAppBar2 and a
 * RefreshLoadMoreView, so screens reach both without searching the tree. Each inflate overload
 * creates the view tree and delegates to bind. bind resolves appBar and then rlView by id, and
 * throws NullPointerException with the resource name of whichever is missing first.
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
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView;

public final class ActivityForensicsUploadCentreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final RefreshLoadMoreView rlView;

  private ActivityForensicsUploadCentreBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull RefreshLoadMoreView rlView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsUploadCentreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params come from its own layout element alone and the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsUploadCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root itself; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_forensics_upload_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsUploadCentreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rlView;
      RefreshLoadMoreView rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for the cast.
      return new ActivityForensicsUploadCentreBinding((LinearLayout) rootView, appBar, rlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
