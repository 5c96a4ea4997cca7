/*
 * Wraps fragment_invest_record_list, whose root view is itself a RefreshLoadMoreView. bind does no
 * child lookup, so getRoot and rvList return the same object and the binding holds no other view.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView;

public final class FragmentInvestRecordListBinding implements ViewBinding {
  @NonNull
  private final RefreshLoadMoreView rootView;

  @NonNull
  public final RefreshLoadMoreView rvList;

  private FragmentInvestRecordListBinding(@NonNull RefreshLoadMoreView rootView,
      @NonNull RefreshLoadMoreView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RefreshLoadMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the inflated list view rather than parent, which bind casts directly; with
    // attachToParent true it is added to parent below.
    View root = inflater.inflate(R.layout.fragment_invest_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestRecordListBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a RefreshLoadMoreView; any other type throws
    // ClassCastException.
    RefreshLoadMoreView rvList = (RefreshLoadMoreView) rootView;

    return new FragmentInvestRecordListBinding((RefreshLoadMoreView) rootView, rvList);
  }
}
