/*
 * Wraps fragment_homepage, a FrameLayout root holding a RecyclerView and a plain background View.
 * Both inflate overloads end in bind, which looks up rcv_list and then topBackground. It builds
 * the binding only when both are found, and otherwise throws naming the missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final View topBackground;

  private FragmentHomepageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvList,
      @NonNull View topBackground) {
    this.rootView = rootView;
    this.rcvList = rcvList;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated FrameLayout as the returned view, so bind gets the root it casts; a
    // true attachToParent attaches it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A miss on rcv_list breaks out before topBackground is looked up, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      // Both children are non-null here; the cast requires the layout root itself to be a
      // FrameLayout.
      return new FragmentHomepageBinding((FrameLayout) rootView, rcvList, topBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
