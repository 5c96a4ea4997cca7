/*
 * Binds the video-record form layout: a LinearLayout root holding an FLAppBar, a ScrollView
 * content area, two FLTextFormWidget fields for name and type, and a rule text. Callers either
 * inflate the layout or pass an existing root to bind, which finds the five children by id in that
 * order. If one is missing, bind fails with NullPointerException naming the first missing id.
 * Field names are camel case while some ids use underscores, such as forensics_name for
 * forensicsName, so the layout must contain the id, not the field name.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;

public final class ActivityForensicsVideoRecordFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final FLTextFormWidget forensicsName;

  @NonNull
  public final FLTextFormWidget forensicsType;

  @NonNull
  public final TextView tvRule;

  private ActivityForensicsVideoRecordFormBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull ScrollView content,
      @NonNull FLTextFormWidget forensicsName, @NonNull FLTextFormWidget forensicsType,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.forensicsName = forensicsName;
    this.forensicsType = forensicsType;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsVideoRecordFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsVideoRecordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forensics_video_record_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsVideoRecordFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The id uses underscores though the field does not; renaming the layout id means changing
      // this reference too.
      id = R.id.forensics_name;
      FLTextFormWidget forensicsName = rootView.findViewById(id);
      if (forensicsName == null) {
        break missingId;
      }

      id = R.id.forensics_type;
      FLTextFormWidget forensicsType = rootView.findViewById(id);
      if (forensicsType == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityForensicsVideoRecordFormBinding((LinearLayout) rootView, appBar, content,
          forensicsName, forensicsType, tvRule);
    }
    // The numeric id is converted to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
