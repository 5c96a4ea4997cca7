/*
 * Wraps fragment_profile, whose root is itself a RecyclerView. bind does no child lookup, so
 * rcvList and getRoot return the same object.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvList;

  private FragmentProfileBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the inflated RecyclerView rather than parent, which bind casts directly; with
    // attachToParent true it is attached below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a RecyclerView, or ClassCastException is thrown.
    RecyclerView rcvList = (RecyclerView) rootView;

    return new FragmentProfileBinding((RecyclerView) rootView, rcvList);
  }
}
