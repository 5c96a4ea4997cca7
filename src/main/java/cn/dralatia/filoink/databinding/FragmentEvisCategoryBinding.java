/*
 * Wraps the fragment_evis_category layout, whose LinearLayout root holds one RefreshLoadMoreView,
 * and gives typed access to both. Both inflate overloads end in bind, which looks up the child and
 * throws if it is absent, so rlView is set whenever an instance exists.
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

import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView;

public final class FragmentEvisCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshLoadMoreView rlView;

  private FragmentEvisCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLoadMoreView rlView) {
    this.rootView = rootView;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvisCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvisCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, and parent only supplies
    // layout params. With true, LayoutInflater would return parent itself, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_evis_category, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null
    // together with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvisCategoryBinding bind(@NonNull View rootView) {
    RefreshLoadMoreView rlView = rootView.findViewById(R.id.rlView);
    if (rlView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rlView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new FragmentEvisCategoryBinding((LinearLayout) rootView, rlView);
  }
}
