/*
 * Wraps the activity_start_auth layout, exposing its LinearLayout root, an app bar and two
 * AuthTypeSelectView children, authOrg and authPerson. Both inflate overloads end in bind. bind
 * resolves the three children by ID and throws an exception naming the first one it cannot find.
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
import cn.dralatia.filoink.account_module.auth.startAuth.AuthTypeSelectView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityStartAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final AuthTypeSelectView authOrg;

  @NonNull
  public final AuthTypeSelectView authPerson;

  /**
   * Only reached from bind, once all three lookups have returned non-null.
   */
  private ActivityStartAuthBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull AuthTypeSelectView authOrg, @NonNull AuthTypeSelectView authPerson) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.authOrg = authOrg;
    this.authPerson = authPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; attaching is left to addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appBar, auth_org, auth_person. id is updated before each one, so a
    // break leaves it holding the missing view's ID.
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.auth_org;
      AuthTypeSelectView authOrg = rootView.findViewById(R.id.auth_org);
      if (authOrg == null) {
        break missingId;
      }

      id = R.id.auth_person;
      AuthTypeSelectView authPerson = rootView.findViewById(R.id.auth_person);
      if (authPerson == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new ActivityStartAuthBinding((LinearLayout) rootView, appBar, authOrg, authPerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
