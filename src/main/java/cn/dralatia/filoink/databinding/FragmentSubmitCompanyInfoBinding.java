/*
 * Wraps fragment_submit_company_info, a LinearLayout root holding an FLAppBar2, an
 * OrgAuthProcessView and a RecyclerView. Both inflate overloads end in bind, which looks up
 * app_bar, org_auth_process and rv in that order. It builds the binding only when all three are
 * found, and otherwise throws naming the first missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.auth.OrgAuthProcessView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class FragmentSubmitCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final OrgAuthProcessView orgAuthProcess;

  @NonNull
  public final RecyclerView rv;

  private FragmentSubmitCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull OrgAuthProcessView orgAuthProcess,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.orgAuthProcess = orgAuthProcess;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the LinearLayout root with parent's params applied; a true
    // attachToParent attaches it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_submit_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitCompanyInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw after this block, skipping the remaining lookups. If
    // app_bar is absent, org_auth_process and rv are never searched and app_bar is the name
    // reported.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.org_auth_process;
      OrgAuthProcessView orgAuthProcess = rootView.findViewById(id);
      if (orgAuthProcess == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // All three children are non-null here; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentSubmitCompanyInfoBinding((LinearLayout) rootView, appBar, orgAuthProcess,
          rv);
    }
    // getResourceName maps the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
