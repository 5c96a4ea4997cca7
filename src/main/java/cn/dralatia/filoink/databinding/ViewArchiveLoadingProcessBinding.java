/*
 * Binds view_archive_loading_process, a ConstraintLayout root holding an RLinearLayout container,
 * a ProgressBar and a progress TextView. The inflate overloads create the view tree and funnel it
 * into bind. bind finds the three children by id, in field order, before constructing the binding.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class ViewArchiveLoadingProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RLinearLayout, so bind casts the view found under R.id.loadingContainer to that class
   * and fails with ClassCastException on any other type.
   */
  @NonNull
  public final RLinearLayout loadingContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  private ViewArchiveLoadingProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout loadingContainer, @NonNull ProgressBar progress,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.progress = progress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root stays detached and the caller must add it
   * to a container.
   */
  @NonNull
  public static ViewArchiveLoadingProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArchiveLoadingProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_archive_loading_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArchiveLoadingProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loadingContainer;
      RLinearLayout loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, which is what lets the
      // constructor take them as @NonNull.
      return new ViewArchiveLoadingProcessBinding((ConstraintLayout) rootView, loadingContainer,
          progress, tvProgress);
    }
    // If progress is missing, for example, id holds R.id.progress here and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
