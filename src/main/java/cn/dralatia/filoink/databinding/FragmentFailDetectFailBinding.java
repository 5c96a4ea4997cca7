/*
 * Wraps fragment_fail_detect_fail, a LinearLayout root holding an FLAppBar2 and an
 * AuthFailedCardView. Both inflate overloads call bind, which finds the two children in order and
 * returns a binding only when both exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.auth.company.widget.AuthFailedCardView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class FragmentFailDetectFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final AuthFailedCardView failInfoView;

  private FragmentFailDetectFailBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull AuthFailedCardView failInfoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.failInfoView = failInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailDetectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailDetectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root with parent's layout params applied; with
    // true it would return parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_fail_detect_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailDetectFailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw below. Because app_bar is checked first,
    // a layout missing both views reports only app_bar.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fail_info_view;
      AuthFailedCardView failInfoView = rootView.findViewById(id);
      if (failInfoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // after both lookups have passed.
      return new FragmentFailDetectFailBinding((LinearLayout) rootView, appBar, failInfoView);
    }
    // The name comes from whichever id was assigned last before the break, so it always matches
    // the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
