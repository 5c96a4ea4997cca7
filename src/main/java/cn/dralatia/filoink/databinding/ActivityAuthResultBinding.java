/*
 * Gathers the R.layout.activity_auth_result tree, a LinearLayout root with an app bar and the
 * rcv_list RecyclerView, into one object with typed fields. inflate creates the tree and passes it
 * to bind. bind resolves both ids and throws a NullPointerException naming the first one it cannot
 * find.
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
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivityAuthResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RecyclerView rcvList;

  private ActivityAuthResultBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar appBar,
      @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach in every case; the parent only provides layout params,
    // and the explicit addView below attaches when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthResultBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still on that view, so if rcv_list is missing, the message
    // names rcv_list rather than app_bar.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      // Reached only after both views are found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityAuthResultBinding((LinearLayout) rootView, appBar, rcvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
