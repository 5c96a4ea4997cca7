/*
 * Wraps fragment_phone_call, a FrameLayout root holding a PhoneDialNumberView, a
 * RefreshLoadMoreView and a ForensicsTipsView. Both inflate overloads end in bind, which resolves
 * dialNumView, rlView and tips in that order. It builds the binding only when all three exist, and
 * otherwise throws naming the first missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.phonerecord.view.PhoneDialNumberView;
import cn.dralatia.filoink.evis_module.v2.widget.ForensicsTipsView;

import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView;

public final class FragmentPhoneCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhoneDialNumberView dialNumView;

  @NonNull
  public final RefreshLoadMoreView rlView;

  @NonNull
  public final ForensicsTipsView tips;

  private FragmentPhoneCallBinding(@NonNull FrameLayout rootView,
      @NonNull PhoneDialNumberView dialNumView, @NonNull RefreshLoadMoreView rlView,
      @NonNull ForensicsTipsView tips) {
    this.rootView = rootView;
    this.dialNumView = dialNumView;
    this.rlView = rlView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated FrameLayout as the returned view, so bind gets the root it casts;
    // with true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_phone_call, parent, false);
    // With attachToParent true, parent must be non-null; the one-argument overload always passes
    // null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCallBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null result breaks out to the shared throw, so lookups stop at the first absent view. A
    // layout lacking rlView and tips reports only rlView.
    missingId: {
      id = R.id.dialNumView;
      PhoneDialNumberView dialNumView = rootView.findViewById(id);
      if (dialNumView == null) {
        break missingId;
      }

      id = R.id.rlView;
      RefreshLoadMoreView rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tips;
      ForensicsTipsView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // All three children are non-null here; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentPhoneCallBinding((FrameLayout) rootView, dialNumView, rlView, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
