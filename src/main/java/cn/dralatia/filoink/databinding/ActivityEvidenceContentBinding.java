/*
 * Binds the activity_evidence_content layout to eight typed child references: an app bar and its
 * StatusBarWrapView holder, a ScrollView container, an FLMultiTextFormWidget for the content, two
 * FLTextFormWidget fields, a fee tips view and a hint text view. Inflation produces the tree, bind
 * resolves each id in field order and builds the object only when all of them are found, and
 * getRoot returns the LinearLayout root.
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
import cn.dralatia.filoink.baselib.components.form.FLMultiTextFormWidget;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.v2.widget.ForensicsTipsView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.hhda.widget.statusbar.v1.StatusBarWrapView;

public final class ActivityEvidenceContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  /**
   * This StatusBarWrapView comes from com.hhda.widget.statusbar.v1, not the baselib class of the
   * same simple name used by ActivityEvisCompleteBinding; the import decides which cast bind
   * performs.
   */
  @NonNull
  public final StatusBarWrapView appBarContainer;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final FLMultiTextFormWidget evidenceContent;

  @NonNull
  public final FLTextFormWidget evidenceName;

  @NonNull
  public final FLTextFormWidget evidenceType;

  @NonNull
  public final ForensicsTipsView feeTips;

  @NonNull
  public final TextView tvHint;

  /**
   * Each argument goes straight into its final field; no view is checked or changed here, since
   * bind has already rejected nulls.
   */
  private ActivityEvidenceContentBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull StatusBarWrapView appBarContainer, @NonNull ScrollView container,
      @NonNull FLMultiTextFormWidget evidenceContent, @NonNull FLTextFormWidget evidenceName,
      @NonNull FLTextFormWidget evidenceType, @NonNull ForensicsTipsView feeTips,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarContainer = appBarContainer;
    this.container = container;
    this.evidenceContent = evidenceContent;
    this.evidenceName = evidenceName;
    this.evidenceType = evidenceType;
    this.feeTips = feeTips;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at parent.addView,
   * after inflation has already run.
   */
  @NonNull
  public static ActivityEvidenceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_evidence_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with findViewById on rootView, which also matches rootView itself and
   * searches its whole subtree, not only direct children.
   */
  @NonNull
  public static ActivityEvidenceContentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = (FLAppBar2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarContainer;
      StatusBarWrapView appBarContainer = (StatusBarWrapView) rootView.findViewById(id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = (ScrollView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // evidence_content is read as an FLMultiTextFormWidget while the two ids after it are read
      // as FLTextFormWidget; a mismatch with the class the layout declares throws
      // ClassCastException.
      id = R.id.evidence_content;
      FLMultiTextFormWidget evidenceContent = (FLMultiTextFormWidget) rootView.findViewById(id);
      if (evidenceContent == null) {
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

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityEvidenceContentBinding((LinearLayout) rootView, appBar, appBarContainer,
          container, evidenceContent, evidenceName, evidenceType, feeTips, tvHint);
    }
    // The message is the fixed prefix plus the resource name; for example, if only the hint view
    // is absent, the prefix is followed by the package name and :id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
