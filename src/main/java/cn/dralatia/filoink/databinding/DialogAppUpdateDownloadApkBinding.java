/*
 * Wraps an inflated dialog_app_update_download_apk layout, giving typed access to its progress bar
 * and container beside the root. inflate builds the tree and passes it to bind, which looks up
 * progress, then updateContainer, and either returns a new instance or throws naming the first id
 * it could not find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogAppUpdateDownloadApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RLinearLayout updateContainer;

  private DialogAppUpdateDownloadApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RLinearLayout updateContainer) {
    this.rootView = rootView;
    this.progress = progress;
    this.updateContainer = updateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateDownloadApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateDownloadApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; adding to it happens below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_update_download_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateDownloadApkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so progress may sit at any depth; with
      // both views missing, the exception names progress.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.updateContainer;
      RLinearLayout updateContainer = rootView.findViewById(id);
      if (updateContainer == null) {
        break missingId;
      }

      // Reached only once both lookups returned non-null; the cast needs the root element to be a
      // ConstraintLayout.
      return new DialogAppUpdateDownloadApkBinding((ConstraintLayout) rootView, progress,
          updateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
