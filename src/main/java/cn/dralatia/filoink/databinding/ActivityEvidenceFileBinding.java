/*
 * Binds the activity_evidence_file layout: an app bar, a ScrollView container, name and type form
 * widgets, fee tips, a file selector and a hint text. The three-argument inflate creates the tree
 * and can add it to a parent; bind then resolves the seven child ids in order and stores them,
 * throwing on the first one absent. The resulting object holds only references and keeps the
 * LinearLayout root behind getRoot.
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
import cn.dralatia.filoink.baselib.components.fileSelector.FLFileSelectorWidget;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.v2.widget.ForensicsTipsView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityEvidenceFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final FLTextFormWidget evidenceName;

  @NonNull
  public final FLTextFormWidget evidenceType;

  @NonNull
  public final ForensicsTipsView feeTips;

  @NonNull
  public final FLFileSelectorWidget fileSelector;

  @NonNull
  public final TextView tvHint;

  private ActivityEvidenceFileBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull ScrollView container, @NonNull FLTextFormWidget evidenceName,
      @NonNull FLTextFormWidget evidenceType, @NonNull ForensicsTipsView feeTips,
      @NonNull FLFileSelectorWidget fileSelector, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.evidenceName = evidenceName;
    this.evidenceType = evidenceType;
    this.feeTips = feeTips;
    this.fileSelector = fileSelector;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own top view, which is what bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_evidence_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree can be passed, not only one from inflate, as long as its root is a LinearLayout
   * holding all seven ids.
   */
  @NonNull
  public static ActivityEvidenceFileBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // All seven checks share the one exit point below this labeled block, while the normal path
    // leaves through the return inside it.
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = (FLAppBar2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = (ScrollView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.evidence_name;
      FLTextFormWidget evidenceName = (FLTextFormWidget) rootView.findViewById(id);
      if (evidenceName == null) {
        break missingId;
      }

      id = R.id.evidence_type;
      FLTextFormWidget evidenceType = (FLTextFormWidget) rootView.findViewById(id);
      if (evidenceType == null) {
        break missingId;
      }

      id = R.id.feeTips;
      ForensicsTipsView feeTips = (ForensicsTipsView) rootView.findViewById(id);
      if (feeTips == null) {
        break missingId;
      }

      id = R.id.file_selector;
      FLFileSelectorWidget fileSelector = (FLFileSelectorWidget) rootView.findViewById(id);
      if (fileSelector == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityEvidenceFileBinding((LinearLayout) rootView, appBar, container,
          evidenceName, evidenceType, feeTips, fileSelector, tvHint);
    }
    // For example, a layout lacking feeTips lets the first four lookups pass, stops at the fifth
    // with id set to R.id.feeTips, and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
