/*
 * Binds a layout with a LinearLayout root holding a refresh-and-load-more list, a search bar and a
 * slide bar. bind looks up the three in order. The search bar is not kept as a raw view; it is
 * passed to ViewPhoneSearchBarBinding.bind so its own children are reached through that nested
 * binding. Any missing top-level view ends the lookup with an exception that names its ID.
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
import cn.dralatia.filoink.evis_module.phonerecord.view.SlideBar;

import com.hhda.widget.recyclerview.v1.RefreshLoadMoreView;

public final class FragmentAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshLoadMoreView rlView;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.searchBar.
   */
  @NonNull
  public final ViewPhoneSearchBarBinding searchBar;

  @NonNull
  public final SlideBar sliderBar;

  private FragmentAddressBookBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLoadMoreView rlView, @NonNull ViewPhoneSearchBarBinding searchBar,
      @NonNull SlideBar sliderBar) {
    this.rootView = rootView;
    this.rlView = rlView;
    this.searchBar = searchBar;
    this.sliderBar = sliderBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBookBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rlView;
      RefreshLoadMoreView rlView = rootView.findViewById(R.id.rlView);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Found as a plain View, because only the nested binding needs its concrete type.
      View searchBar = rootView.findViewById(R.id.searchBar);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before sliderBar is looked up, so if this nested bind fails, the slide bar is never
      // checked and this class's missing-view message is not reached.
      ViewPhoneSearchBarBinding binding_searchBar = ViewPhoneSearchBarBinding.bind(searchBar);

      id = R.id.sliderBar;
      SlideBar sliderBar = rootView.findViewById(R.id.sliderBar);
      if (sliderBar == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw search bar view.
      return new FragmentAddressBookBinding((LinearLayout) rootView, rlView, binding_searchBar,
          sliderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
