/*
 * Binds the activity_org_auth_result layout, whose FrameLayout root holds a single
 * AuthSuccessCardView. The inflate overloads inflate the layout, may add it to a parent, and hand
 * it to bind. bind fails with a NullPointerException naming auth_succ if that card is absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.auth.company.widget.AuthSuccessCardView;

public final class ActivityOrgAuthResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuthSuccessCardView authSucc;

  private ActivityOrgAuthResultBinding(@NonNull FrameLayout rootView,
      @NonNull AuthSuccessCardView authSucc) {
    this.rootView = rootView;
    this.authSucc = authSucc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_org_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgAuthResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.auth_succ;
      AuthSuccessCardView authSucc = rootView.findViewById(id);
      if (authSucc == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout, else ClassCastException.
      return new ActivityOrgAuthResultBinding((FrameLayout) rootView, authSucc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
