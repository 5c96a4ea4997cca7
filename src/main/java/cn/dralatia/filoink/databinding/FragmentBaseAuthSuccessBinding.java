/*
 * Binds a layout with a LinearLayout root that holds an FLAppBar2 and an AuthSuccessCardView.
 * inflate builds the tree from its layout and hands the root to bind. bind finds both children by
 * ID and throws, naming the first one it cannot find.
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
import cn.dralatia.filoink.account_module.auth.company.widget.AuthSuccessCardView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class FragmentBaseAuthSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final AuthSuccessCardView authSuccView;

  private FragmentBaseAuthSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull AuthSuccessCardView authSuccView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.authSuccView = authSuccView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; it is attached only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseAuthSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Two lookups, the app bar first; if both are missing, only app_bar is named.
    missingId: {
      // The full package name here refers to the same R class as the import.
      id = cn.dralatia.filoink.R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(cn.dralatia.filoink.R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.auth_succ_view;
      AuthSuccessCardView authSuccView = rootView.findViewById(R.id.auth_succ_view);
      if (authSuccView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type,
      // even when both children were found.
      return new FragmentBaseAuthSuccessBinding((LinearLayout) rootView, appBar, authSuccView);
    }
    // The name comes back in package:type/entry form and is added to the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
