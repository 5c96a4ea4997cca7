/*
 * Binds R.layout.activity_bank_name_picker under a LinearLayout root: an app bar, a RecyclerView
 * and an Input view with id search. The result is one object with typed fields. inflate creates
 * the tree and delegates to bind. bind checks the three ids in order and returns a binding only
 * when all resolve; otherwise it throws a NullPointerException naming the missing id.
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
import cn.dralatia.filoink.account_module.auth.component.Input;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityBankNamePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Input search;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityBankNamePickerBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull RecyclerView recycler, @NonNull Input search) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recycler = recycler;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankNamePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankNamePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false at the inflater leaves the view detached; the parent influences only layout params,
    // and attaching is done below once, with a non-null parent required.
    View root = inflater.inflate(R.layout.activity_bank_name_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankNamePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run app_bar, recycler, search. Only the first null one is reported: if recycler and
    // search are both absent, the message names recycler.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      Input search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other type throws ClassCastException.
      return new ActivityBankNamePickerBinding((LinearLayout) rootView, appBar, recycler, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
