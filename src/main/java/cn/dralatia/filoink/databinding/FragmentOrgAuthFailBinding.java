/*
 * Wraps fragment_org_auth_fail, a LinearLayout root holding an FLAppBar2, an AuthFailedCardView
 * and an OrgAuthProcessView. Both inflate overloads end in bind, which looks up app_bar, auth_fail
 * and org_auth_process in that order. It returns a binding only when all three are found, and
 * otherwise throws naming the first missing id.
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
import cn.dralatia.filoink.account_module.auth.OrgAuthProcessView;
import cn.dralatia.filoink.account_module.auth.company.widget.AuthFailedCardView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class FragmentOrgAuthFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final AuthFailedCardView authFail;

  @NonNull
  public final OrgAuthProcessView orgAuthProcess;

  private FragmentOrgAuthFailBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull AuthFailedCardView authFail, @NonNull OrgAuthProcessView orgAuthProcess) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.authFail = authFail;
    this.orgAuthProcess = orgAuthProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrgAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrgAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's LinearLayout root with parent's params
    // applied; attaching is done by addView, which needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_org_auth_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrgAuthFailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw below, skipping the later lookups. If app_bar and
    // auth_fail are found but org_auth_process is not, id still holds org_auth_process when the
    // block exits.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.auth_fail;
      AuthFailedCardView authFail = rootView.findViewById(id);
      if (authFail == null) {
        break missingId;
      }

      id = R.id.org_auth_process;
      OrgAuthProcessView orgAuthProcess = rootView.findViewById(id);
      if (orgAuthProcess == null) {
        break missingId;
      }

      // The three children are non-null here; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentOrgAuthFailBinding((LinearLayout) rootView, appBar, authFail,
          orgAuthProcess);
    }
    // getResourceName maps the failing int id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
