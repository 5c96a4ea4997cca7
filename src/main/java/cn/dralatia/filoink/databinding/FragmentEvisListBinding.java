/*
 * Wraps fragment_evis_list, whose ConstraintLayout root holds an app bar wrapper, a divider, a
 * Lottie animation view, a ViewPager, a QuTabLayout and an RTextView, each exposed as a public
 * field. Both inflate overloads go through bind. It resolves the six children in a fixed order and
 * either builds the binding or throws with the first id it could not find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.dralatia.android.quuikit.tablayout.QuTabLayout;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.StatusBarWrapView;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RTextView;

public final class FragmentEvisListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusBarWrapView appBarWrapper;

  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView jumpTaskCentre;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final QuTabLayout tabLayout;

  @NonNull
  public final RTextView tvTaskNum;

  private FragmentEvisListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusBarWrapView appBarWrapper, @NonNull View divider,
      @NonNull LottieAnimationView jumpTaskCentre, @NonNull ViewPager pager,
      @NonNull QuTabLayout tabLayout, @NonNull RTextView tvTaskNum) {
    this.rootView = rootView;
    this.appBarWrapper = appBarWrapper;
    this.divider = divider;
    this.jumpTaskCentre = jumpTaskCentre;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTaskNum = tvTaskNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvisListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated layout root rather than parent, so bind
    // receives the ConstraintLayout it casts; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_evis_list, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent; the one-argument
      // overload passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvisListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the shared throw below, and only the success
    // path returns from inside it. Lookups stop at the first miss: if app_bar_wrapper is found but
    // divider is not, the message names divider and the last four ids are never checked.
    missingId: {
      id = R.id.app_bar_wrapper;
      StatusBarWrapView appBarWrapper = rootView.findViewById(id);
      if (appBarWrapper == null) {
        break missingId;
      }

      // This id comes from the quuikit library's R class, not the app's, so the divider in the
      // layout must carry that library id.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.jumpTaskCentre;
      LottieAnimationView jumpTaskCentre = rootView.findViewById(id);
      if (jumpTaskCentre == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      QuTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTaskNum;
      RTextView tvTaskNum = rootView.findViewById(id);
      if (tvTaskNum == null) {
        break missingId;
      }

      // All six references are non-null at this point; the cast still requires the layout root to
      // be a ConstraintLayout.
      return new FragmentEvisListBinding((ConstraintLayout) rootView, appBarWrapper, divider,
          jumpTaskCentre, pager, tabLayout, tvTaskNum);
    }
    // getResourceName turns the int id back into its resource name, so the exception tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
