/*
 * Binds view_invest_activity_filter_bar to typed fields: a LinearLayout root holding a
 * LinearLayout feeRuleBtn and a RecyclerView filterTabs. inflate passes the tree to bind. bind
 * returns the binding only when both ids resolve, and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewInvestActivityFilterBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feeRuleBtn;

  /**
   * Bound as found; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView filterTabs;

  private ViewInvestActivityFilterBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feeRuleBtn, @NonNull RecyclerView filterTabs) {
    this.rootView = rootView;
    this.feeRuleBtn = feeRuleBtn;
    this.filterTabs = filterTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestActivityFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestActivityFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView, not the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_invest_activity_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestActivityFilterBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // feeRuleBtn is checked first, so if both views are absent the message names feeRuleBtn.
      id = R.id.feeRuleBtn;
      LinearLayout feeRuleBtn = rootView.findViewById(R.id.feeRuleBtn);
      if (feeRuleBtn == null) {
        break missingId;
      }

      id = R.id.filterTabs;
      RecyclerView filterTabs = rootView.findViewById(R.id.filterTabs);
      if (filterTabs == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewInvestActivityFilterBarBinding((LinearLayout) rootView, feeRuleBtn, filterTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
