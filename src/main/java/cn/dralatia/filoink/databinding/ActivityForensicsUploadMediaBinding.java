/*
 * Binds the media-upload layout: a LinearLayout root with close and media-type images, a progress
 * bar with its container, remaining-time and upload-speed texts, and two RLinearLayout blocks for
 * reload and going back. The inflate overloads create the tree and pass its root to bind. bind
 * fetches the eight children by id in declaration order, stops at the first absent one and throws
 * NullPointerException with that id's resource name. All fields are final and are set once in the
 * private constructor, so each one keeps the exact view that bind found.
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

import com.ruffian.library.widget.RLinearLayout;

public final class ActivityForensicsUploadMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imCloseBtn;

  @NonNull
  public final ImageView imMediaType;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressbarContainer;

  /**
   * RLinearLayout comes from an external widget library; bind only checks that it is present, the
   * same as for the platform views.
   */
  @NonNull
  public final RLinearLayout reloadContainer;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final RLinearLayout uploadBackBtn;

  /**
   * Takes each view in the same order bind finds them, and bind passes only non-null views.
   */
  private ActivityForensicsUploadMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imCloseBtn, @NonNull ImageView imMediaType, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressbarContainer, @NonNull RLinearLayout reloadContainer,
      @NonNull TextView tvRemainTime, @NonNull TextView tvUploadSpeed,
      @NonNull RLinearLayout uploadBackBtn) {
    this.rootView = rootView;
    this.imCloseBtn = imCloseBtn;
    this.imMediaType = imMediaType;
    this.progress = progress;
    this.progressbarContainer = progressbarContainer;
    this.reloadContainer = reloadContainer;
    this.tvRemainTime = tvRemainTime;
    this.tvUploadSpeed = tvUploadSpeed;
    this.uploadBackBtn = uploadBackBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsUploadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsUploadMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind always receives the
    // root.
    View root = inflater.inflate(R.layout.activity_forensics_upload_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsUploadMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups follow; if a layout lacks both reloadContainer and uploadBackBtn, id still
    // holds reloadContainer when the block is left, so only that one is named.
    missingId: {
      id = R.id.imCloseBtn;
      ImageView imCloseBtn = rootView.findViewById(id);
      if (imCloseBtn == null) {
        break missingId;
      }

      id = R.id.imMediaType;
      ImageView imMediaType = rootView.findViewById(id);
      if (imMediaType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressbarContainer;
      LinearLayout progressbarContainer = rootView.findViewById(id);
      if (progressbarContainer == null) {
        break missingId;
      }

      id = R.id.reloadContainer;
      RLinearLayout reloadContainer = rootView.findViewById(id);
      if (reloadContainer == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tvUploadSpeed;
      TextView tvUploadSpeed = rootView.findViewById(id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      id = R.id.uploadBackBtn;
      RLinearLayout uploadBackBtn = rootView.findViewById(id);
      if (uploadBackBtn == null) {
        break missingId;
      }

      // The LinearLayout cast needs the layout's root element to be a LinearLayout or a subclass
      // of it.
      return new ActivityForensicsUploadMediaBinding((LinearLayout) rootView, imCloseBtn,
          imMediaType, progress, progressbarContainer, reloadContainer, tvRemainTime,
          tvUploadSpeed, uploadBackBtn);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
