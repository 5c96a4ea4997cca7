/*
 * Holds the BottomNavigationView, the root LinearLayout and the QuPage of the activity_main
 * layout. inflate creates the tree and passes its root to bind. bind resolves the two looked-up
 * children by id and uses the root itself for container. As a result, the container field and the
 * view returned by getRoot are the same object.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.page.QuPage;
import cn.dralatia.filoink.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavi;

  /**
   * This refers to the same object as rootView. No id lookup backs it, so it can never cause the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final QuPage quPage;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavi, @NonNull LinearLayout container,
      @NonNull QuPage quPage) {
    this.rootView = rootView;
    this.bottomNavi = bottomNavi;
    this.container = container;
    this.quPage = quPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind and getRoot see the layout root
    // rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navi;
      BottomNavigationView bottomNavi = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNavi == null) {
        break missingId;
      }

      // The root layout itself is the container view.
      LinearLayout container = (LinearLayout) rootView;

      // id still holds the bottom navigation id until this assignment. That value is read only
      // after a break, so the container step needs no id of its own.
      id = R.id.qu_page;
      QuPage quPage = (QuPage) rootView.findViewById(id);
      if (quPage == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once here and once for container. Both casts need
      // the top element of activity_main to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavi, container, quPage);
    }
    // This line is reached only through a break, so the message names whichever of the two
    // looked-up views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
