/*
 * Wraps the delegate_homepage_banner layout, a FrameLayout root holding one Banner view. inflate
 * builds the tree and delegates to bind. bind finds the banner by id and builds the binding, or
 * throws naming adBanner if it is absent.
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

import com.youth.banner.Banner;

public final class DelegateHomepageBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner adBanner;

  private DelegateHomepageBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner adBanner) {
    this.rootView = rootView;
    this.adBanner = adBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHomepageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout attributes are not turned into layout params and the
    // caller must supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHomepageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_homepage_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHomepageBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adBanner;
      Banner adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. The banner must be a Banner or a subclass
      // to pass the assignment above.
      return new DelegateHomepageBannerBinding((FrameLayout) rootView, adBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
