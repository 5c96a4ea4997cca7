/*
 * Wraps fragment_phone_record_list, whose root is itself a RefreshLoadMoreView. bind does no child
 * lookup, so rlView and getRoot refer to the same object.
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

public final class FragmentPhoneRecordListBinding implements ViewBinding {
  @NonNull
  private final RefreshLoadMoreView rootView;

  @NonNull
  public final RefreshLoadMoreView rlView;

  private FragmentPhoneRecordListBinding(@NonNull RefreshLoadMoreView rootView,
      @NonNull RefreshLoadMoreView rlView) {
    this.rootView = rootView;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public RefreshLoadMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the inflated list view rather than parent, which bind casts directly; with
    // attachToParent true it is added to parent below.
    View root = inflater.inflate(R.layout.fragment_phone_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneRecordListBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a RefreshLoadMoreView, or ClassCastException is
    // thrown.
    RefreshLoadMoreView rlView = (RefreshLoadMoreView) rootView;

    return new FragmentPhoneRecordListBinding((RefreshLoadMoreView) rootView, rlView);
  }
}
