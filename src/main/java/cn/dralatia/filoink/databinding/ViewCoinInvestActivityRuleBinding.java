/*
 * Wraps the activity-rule layout, a ConstraintLayout root with one text view, tvActRule. Either
 * inflate overload inflates the layout and hands the root to bind. bind returns the holder if that
 * text view is found and otherwise throws a NullPointerException carrying the id's resource name.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewCoinInvestActivityRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvActRule;

  private ViewCoinInvestActivityRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvActRule) {
    this.rootView = rootView;
    this.tvActRule = tvActRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinInvestActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoinInvestActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only shapes layout
    // params; adding happens next.
    View root = inflater.inflate(R.layout.view_coin_invest_activity_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoinInvestActivityRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; its absence is the one way bind reaches the exception below.
      id = R.id.tvActRule;
      TextView tvActRule = rootView.findViewById(id);
      if (tvActRule == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewCoinInvestActivityRuleBinding((ConstraintLayout) rootView, tvActRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
