package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewCopyrightServicePackageWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout labelLineContainer;

  /**
   * Holds a nested binding instead of a raw view, so the tab's own children are reached as
   * leftTab.selTag and leftTab.tvTab.
   */
  @NonNull
  public final ViewCopyrightServiceSelTabBinding leftTab;

  @NonNull
  public final ViewCopyrightServiceSelTabBinding rightTab;

  private ViewCopyrightServicePackageWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelLineContainer, @NonNull ViewCopyrightServiceSelTabBinding leftTab,
      @NonNull ViewCopyrightServiceSelTabBinding rightTab) {
    this.rootView = rootView;
    this.labelLineContainer = labelLineContainer;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyrightServicePackageWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyrightServicePackageWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from the
    // parent without adding the view. The view is added below only when asked, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_copyright_service_package_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyrightServicePackageWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout labelLineContainer = rootView.findViewById(R.id.labelLineContainer);
      if (labelLineContainer == null) {
        id = R.id.labelLineContainer;
        break missingId;
      }
      View leftTab = rootView.findViewById(R.id.leftTab);
      if (leftTab == null) {
        id = R.id.leftTab;
        break missingId;
      }
      // The nested bind runs before rightTab is looked up, so if the left tab lacks selTag or
      // tvTab, its exception naming that inner id is thrown first.
      ViewCopyrightServiceSelTabBinding binding_leftTab = ViewCopyrightServiceSelTabBinding.bind(leftTab);
      View rightTab = rootView.findViewById(R.id.rightTab);
      if (rightTab == null) {
        id = R.id.rightTab;
        break missingId;
      }
      ViewCopyrightServiceSelTabBinding binding_rightTab = ViewCopyrightServiceSelTabBinding.bind(rightTab);
      // The cast assumes the layout's root is a LinearLayout; binding any other root view throws
      // ClassCastException.
      return new ViewCopyrightServicePackageWidgetBinding((LinearLayout) rootView,
          labelLineContainer, binding_leftTab, binding_rightTab);
    }
    // getResourceName turns the integer id into its full package:id/name form for the message,
    // e.g. ending in id/leftTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
