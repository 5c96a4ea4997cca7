/*
 * Exposes the app bar, InvestFilterBar, MagicIndicator and ViewPager2 of the
 * activity_invest_record layout as final fields. Callers either inflate the layout or bind an
 * existing tree. bind checks the four ids in the order the fields are declared and stops at the
 * first one it cannot find, throwing with that id's resource name. getRoot returns the same
 * LinearLayout that bind received.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.investrecord.widget.InvestFilterBar;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityInvestRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appbar;

  @NonNull
  public final InvestFilterBar filterBar;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityInvestRecordBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appbar,
      @NonNull InvestFilterBar filterBar, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterBar = filterBar;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView. This way the binding's root
    // is the inflated layout, not parent, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.activity_invest_record, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvestRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break carries out the id that failed. For example,
    // if only the view pager is absent, the three earlier lookups succeed and the message names
    // the viewpager id.
    missingId: {
      id = R.id.appbar;
      FLAppBar2 appbar = (FLAppBar2) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.filterBar;
      // Each cast assumes the view under that id has the declared class. A view of another class
      // throws ClassCastException rather than the missing-view error.
      InvestFilterBar filterBar = (InvestFilterBar) rootView.findViewById(id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = (MagicIndicator) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityInvestRecordBinding((LinearLayout) rootView, appbar, filterBar, tabLayout,
          viewpager);
    }
    // getResourceName maps the int id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
