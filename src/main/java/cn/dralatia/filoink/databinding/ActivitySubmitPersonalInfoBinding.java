/*
 * Wraps the activity_submit_personal_info layout: a LinearLayout root holding an app bar, two
 * Input widgets for name and ID card number, and an OrgAuthProcessView. inflate inflates the
 * layout and calls bind. bind fetches the four children by ID in turn and throws an exception
 * naming the first missing one, so every field of a returned binding is set.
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
import cn.dralatia.filoink.account_module.auth.component.Input;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivitySubmitPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final Input idcardNum;

  @NonNull
  public final Input name;

  @NonNull
  public final OrgAuthProcessView orgAuthProcess;

  private ActivitySubmitPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull Input idcardNum, @NonNull Input name,
      @NonNull OrgAuthProcessView orgAuthProcess) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.idcardNum = idcardNum;
    this.name = name;
    this.orgAuthProcess = orgAuthProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. addView below attaches the root when asked, and needs parent to
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_submit_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id still set to that view's ID, which
    // skips construction and goes straight to the exception below.
    missingId: {
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.idcard_num;
      Input idcardNum = rootView.findViewById(R.id.idcard_num);
      if (idcardNum == null) {
        break missingId;
      }

      id = R.id.name;
      Input name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.org_auth_process;
      OrgAuthProcessView orgAuthProcess = rootView.findViewById(R.id.org_auth_process);
      if (orgAuthProcess == null) {
        break missingId;
      }

      // The root type must be LinearLayout, or this cast throws ClassCastException.
      return new ActivitySubmitPersonalInfoBinding((LinearLayout) rootView, appBar, idcardNum, name,
          orgAuthProcess);
    }
    // The message carries the full resource name of the first missing view rather than its numeric
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
