/*
 * Binds the activity_forensics_photo_form layout: a LinearLayout root containing an FLAppBar2, a
 * ScrollView, two FLTextFormWidget fields, a ForensicsTipsView and a TextView. inflate creates the
 * tree and hands the root to bind. bind finds the six required children by ID in a fixed order and
 * keeps them in public final fields. Callers read the views from these fields and the root from
 * getRoot.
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
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.v2.widget.ForensicsTipsView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityForensicsPhotoFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final FLTextFormWidget forensicsName;

  @NonNull
  public final FLTextFormWidget forensicsType;

  @NonNull
  public final ForensicsTipsView tips;

  @NonNull
  public final TextView tvRule;

  private ActivityForensicsPhotoFormBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull ScrollView content,
      @NonNull FLTextFormWidget forensicsName, @NonNull FLTextFormWidget forensicsType,
      @NonNull ForensicsTipsView tips, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.forensicsName = forensicsName;
    this.forensicsType = forensicsType;
    this.tips = tips;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsPhotoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsPhotoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only provides layout params. The root is added
    // below when attachToParent is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_forensics_photo_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsPhotoFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before looking, so a break leaves id on the first child not found. With
    // tips missing, the four before it were found, id is R.id.tips, and only tv_rule is left
    // unsearched.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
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

      id = R.id.tips;
      ForensicsTipsView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast fails with ClassCastException when the
      // root is not a LinearLayout.
      return new ActivityForensicsPhotoFormBinding((LinearLayout) rootView, appBar, content,
          forensicsName, forensicsType, tips, tvRule);
    }
    // The error text carries the resource name of the first missing ID, resolved through the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
