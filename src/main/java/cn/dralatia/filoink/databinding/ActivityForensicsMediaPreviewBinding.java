/*
 * Binds the activity_forensics_media_preview layout, a LinearLayout root with three
 * ForensicsMediaInfoView rows, an FLAppBar2, a ForensicsMediaPreview and an RTextView. inflate
 * builds the view tree, and bind looks up each of the six children by ID, in field order, storing
 * them in public final fields. A binding exists only once every lookup has succeeded, so the
 * fields are never null.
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
import cn.dralatia.filoink.evis_module.v2.preview.view.ForensicsMediaInfoView;
import cn.dralatia.filoink.evis_module.v2.preview.view.ForensicsMediaPreview;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.ruffian.library.widget.RTextView;

public final class ActivityForensicsMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addressInfo, nameInfo and timeInfo share one view class and differ only by the ID bind finds
   * them under.
   */
  @NonNull
  public final ForensicsMediaInfoView addressInfo;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final ForensicsMediaPreview mediaThumb;

  @NonNull
  public final ForensicsMediaInfoView nameInfo;

  @NonNull
  public final RTextView submitBtn;

  @NonNull
  public final ForensicsMediaInfoView timeInfo;

  private ActivityForensicsMediaPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ForensicsMediaInfoView addressInfo, @NonNull FLAppBar2 appBar,
      @NonNull ForensicsMediaPreview mediaThumb, @NonNull ForensicsMediaInfoView nameInfo,
      @NonNull RTextView submitBtn, @NonNull ForensicsMediaInfoView timeInfo) {
    this.rootView = rootView;
    this.addressInfo = addressInfo;
    this.appBar = appBar;
    this.mediaThumb = mediaThumb;
    this.nameInfo = nameInfo;
    this.submitBtn = submitBtn;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting parent supply layout
    // params. The addView below attaches instead, and throws a NullPointerException when the flag
    // is true and parent is null.
    View root = inflater.inflate(R.layout.activity_forensics_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsMediaPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it on the first missing view. If
    // mediaThumb is absent, addressInfo and appBar were found, id is R.id.mediaThumb, and the
    // three later lookups are skipped.
    missingId: {
      id = R.id.addressInfo;
      ForensicsMediaInfoView addressInfo = rootView.findViewById(id);
      if (addressInfo == null) {
        break missingId;
      }

      // This layout is searched under the camelCase appBar ID, while the other bindings here look
      // up app_bar.
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mediaThumb;
      ForensicsMediaPreview mediaThumb = rootView.findViewById(id);
      if (mediaThumb == null) {
        break missingId;
      }

      id = R.id.nameInfo;
      ForensicsMediaInfoView nameInfo = rootView.findViewById(id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      RTextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.timeInfo;
      ForensicsMediaInfoView timeInfo = rootView.findViewById(id);
      if (timeInfo == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityForensicsMediaPreviewBinding((LinearLayout) rootView, addressInfo, appBar,
          mediaThumb, nameInfo, submitBtn, timeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
