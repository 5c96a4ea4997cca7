/*
 * Wraps the loading-progress layout, whose ConstraintLayout root holds an RLinearLayout container
 * and a ProgressBar. Inflating always goes through bind, which checks both children and fails with
 * a NullPointerException naming the missing one. Callers attach the result themselves or ask
 * inflate to add it to a parent.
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

public final class ViewBaoquanLoadingProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RLinearLayout loadingContainer;

  @NonNull
  public final ProgressBar progress;

  private ViewBaoquanLoadingProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout loadingContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaoquanLoadingProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaoquanLoadingProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies that parent's layout params; addView
    // then runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_baoquan_loading_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaoquanLoadingProcessBinding bind(@NonNull View rootView) {
    // The container is looked up before the progress bar, so if both are absent the error names
    // loadingContainer.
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

      return new ViewBaoquanLoadingProcessBinding((ConstraintLayout) rootView, loadingContainer,
          progress);
    }
    // id still holds the failed lookup, so this message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
