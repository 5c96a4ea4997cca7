/*
 * Binds the activity_copyright_evidence layout to nine typed child references: an app bar, a
 * bottom price bar, a scrolling container, three form widgets, a file picker, a service package
 * view and a submit text view. bind checks them in constructor order, so when several are absent
 * the one reported is the earliest, appBar before bottomPriceBar and so on. The finished object
 * exposes the root LinearLayout through getRoot.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.copyright.widget.BottomPriceBar;
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightFilePicker;
import cn.dralatia.filoink.evis_module.copyright.widget.ServicePackageWidgetView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityCopyrightEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final BottomPriceBar bottomPriceBar;

  /**
   * Typed as NestedScrollView; a layout that declares a different class under this id makes the
   * cast in bind fail.
   */
  @NonNull
  public final NestedScrollView container;

  /**
   * Three FLTextFormWidget fields share one type, so only their ids tell them apart when bind
   * fills them.
   */
  @NonNull
  public final FLTextFormWidget evidenceCategory;

  @NonNull
  public final FLTextFormWidget evidenceName;

  @NonNull
  public final FLTextFormWidget evidenceType;

  @NonNull
  public final CopyrightFilePicker filePicker;

  @NonNull
  public final ServicePackageWidgetView servicePack;

  @NonNull
  public final TextView tvSubmit;

  private ActivityCopyrightEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull BottomPriceBar bottomPriceBar,
      @NonNull NestedScrollView container, @NonNull FLTextFormWidget evidenceCategory,
      @NonNull FLTextFormWidget evidenceName, @NonNull FLTextFormWidget evidenceType,
      @NonNull CopyrightFilePicker filePicker, @NonNull ServicePackageWidgetView servicePack,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomPriceBar = bottomPriceBar;
    this.container = container;
    this.evidenceCategory = evidenceCategory;
    this.evidenceName = evidenceName;
    this.evidenceType = evidenceType;
    this.filePicker = filePicker;
    this.servicePack = servicePack;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build layout parameters for the
   * root, unlike the three-argument overload when it is given a parent.
   */
  @NonNull
  public static ActivityCopyrightEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_copyright_evidence, parent, false);
    // Adding is done here rather than by the inflater, so bind always receives the inflated layout
    // root and not the parent that the inflater would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightEvidenceBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = (FLAppBar2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomPriceBar;
      BottomPriceBar bottomPriceBar = (BottomPriceBar) rootView.findViewById(id);
      if (bottomPriceBar == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = (NestedScrollView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.evidenceCategory;
      FLTextFormWidget evidenceCategory = (FLTextFormWidget) rootView.findViewById(id);
      if (evidenceCategory == null) {
        break missingId;
      }

      // This id uses underscores, unlike the camel-case appBar and filePicker ids, yet it feeds
      // the camel-case field evidenceName.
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

      id = R.id.filePicker;
      CopyrightFilePicker filePicker = (CopyrightFilePicker) rootView.findViewById(id);
      if (filePicker == null) {
        break missingId;
      }

      id = R.id.servicePack;
      ServicePackageWidgetView servicePack = (ServicePackageWidgetView) rootView.findViewById(id);
      if (servicePack == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root is cast to LinearLayout, so
      // a root of another class throws ClassCastException.
      return new ActivityCopyrightEvidenceBinding((LinearLayout) rootView, appBar, bottomPriceBar,
          container, evidenceCategory, evidenceName, evidenceType, filePicker, servicePack,
          tvSubmit);
    }
    // If the id has no resource entry, getResourceName itself throws Resources.NotFoundException
    // instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
