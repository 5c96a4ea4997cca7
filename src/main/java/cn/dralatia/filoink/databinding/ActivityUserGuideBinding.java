/*
 * Wraps the activity_user_guide layout so callers get its root ConstraintLayout and its indicator
 * and pager views as typed fields, with no repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child by id and creates the instance through the
 * private constructor. bind can also be called on a tree inflated elsewhere.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.dralatia.android.quuikit.indicator.QuIndicator;
import cn.dralatia.filoink.R;

public final class ActivityUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private, so instances come only from bind, which has already confirmed that both views are
   * non-null.
   */
  private ActivityUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuIndicator indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done once, in the branch below,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if indicator is found but pager is not, id still holds R.id.pager when the
    // break runs, so the exception below names pager.
    missingId: {
      id = R.id.indicator;
      QuIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityUserGuideBinding((ConstraintLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
