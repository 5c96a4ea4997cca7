/*
 * Binds the activity_forensics_screen_record_form layout, whose root is a ConstraintLayout holding
 * an FLAppBar, a ScrollView, two FLTextFormWidget fields and a TextView. inflate builds the tree,
 * and bind fetches each required child by ID into a public final field. No binding is built when
 * any one child is missing. getRoot returns the root, typed as ConstraintLayout.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;

public final class ActivityForensicsScreenRecordFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ActivityForensicsScreenRecordFormBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsScreenRecordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsScreenRecordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only shapes the layout params. Attaching
    // happens in the next lines, and a true flag with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_forensics_screen_record_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsScreenRecordFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so a break leaves the first missing one. If content
    // is absent, only app_bar was found, id is R.id.content, and three lookups are skipped.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is handed some other view.
      return new ActivityForensicsScreenRecordFormBinding((ConstraintLayout) rootView, appBar,
          content, forensicsName, forensicsType, tvRule);
    }
    // Reports the missing view by resource name, resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
