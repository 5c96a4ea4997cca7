/*
 * Binds the activity_contact_search layout. After the view tree is inflated or handed in, bind
 * finds a cancel text view, a RefreshLoadMoreView and a search bar view, and stores them with the
 * LinearLayout root. The search bar is not kept as a raw view but wrapped by
 * ViewPhoneSearchBarBinding.bind, so callers reach its children through that nested binding.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView;

public final class ActivityContactSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RefreshLoadMoreView rlView;

  @NonNull
  public final ViewPhoneSearchBarBinding searchBar;

  private ActivityContactSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull RefreshLoadMoreView rlView, @NonNull ViewPhoneSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.rlView = rlView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens below only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSearchBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = (TextView) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.rlView;
      RefreshLoadMoreView rlView = (RefreshLoadMoreView) rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Left uncast because this view only serves as the root of the subtree passed to
      // ViewPhoneSearchBarBinding.bind.
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null; anything it throws is
      // not caught here and reaches the caller.
      ViewPhoneSearchBarBinding binding_searchBar = ViewPhoneSearchBarBinding.bind(searchBar);

      return new ActivityContactSearchBinding((LinearLayout) rootView, cancelBtn, rlView,
          binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
