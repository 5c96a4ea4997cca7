/*
 * Holds typed references to the children of view_forensics_upload_centre_list_item under a
 * LinearLayout root. These are a type icon, a ProgressBar with its progress and speed text views,
 * a task-name TextView, three LinearLayout containers, a LinearLayout named retryBtn and a spacer
 * View. Both inflate overloads inflate the layout and pass it to bind, which collects ten children
 * by id. It calls the private constructor only when every one is present, and otherwise throws a
 * NullPointerException naming the missing id. The fields are final and set once, so a binding
 * stays tied to the single view tree it was built from.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewForensicsUploadCentreListItemBinding implements ViewBinding {
  /**
   * getRoot returns this, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imType;

  /**
   * Found under R.id.progress, the same id name the player layouts use for their seek bars. Each
   * binding searches only within its own root, so the shared name does not make them collide.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressContainer;

  /**
   * Typed as a LinearLayout rather than a Button, so any click handling is set on the layout
   * itself.
   */
  @NonNull
  public final LinearLayout retryBtn;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final View vSpace;

  @NonNull
  public final LinearLayout waittingContainer;

  private ViewForensicsUploadCentreListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imType, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressContainer, @NonNull LinearLayout retryBtn,
      @NonNull LinearLayout retryContainer, @NonNull TextView tvProgress,
      @NonNull TextView tvSpeed, @NonNull TextView tvTaskName, @NonNull View vSpace,
      @NonNull LinearLayout waittingContainer) {
    this.rootView = rootView;
    this.imType = imType;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.retryBtn = retryBtn;
    this.retryContainer = retryContainer;
    this.tvProgress = tvProgress;
    this.tvSpeed = tvSpeed;
    this.tvTaskName = tvTaskName;
    this.vSpace = vSpace;
    this.waittingContainer = waittingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsUploadCentreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsUploadCentreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand. With attachToParent true, parent must not be null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_forensics_upload_centre_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsUploadCentreListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the break leaves it at the failing child. With
      // imType through retryContainer found and tvProgress absent, the message names tvProgress.
      id = R.id.imType;
      ImageView imType = rootView.findViewById(R.id.imType);
      if (imType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = rootView.findViewById(R.id.progressContainer);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      LinearLayout retryBtn = rootView.findViewById(R.id.retryBtn);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retryContainer;
      LinearLayout retryContainer = rootView.findViewById(R.id.retryContainer);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(R.id.tvProgress);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(R.id.tvSpeed);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = rootView.findViewById(R.id.tvTaskName);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = rootView.findViewById(R.id.vSpace);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.waittingContainer;
      LinearLayout waittingContainer = rootView.findViewById(R.id.waittingContainer);
      if (waittingContainer == null) {
        break missingId;
      }

      // Reached only once all ten children are found; the LinearLayout cast throws
      // ClassCastException if the layout root has another type.
      return new ViewForensicsUploadCentreListItemBinding((LinearLayout) rootView, imType, progress,
          progressContainer, retryBtn, retryContainer, tvProgress, tvSpeed, tvTaskName, vSpace,
          waittingContainer);
    }
    // getResourceName maps the stored id to its "package:id/name" text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
