/*
 * Binds the activity_phone_record layout, a LinearLayoutCompat holding an app bar, a
 * MagicIndicator for bottom navigation and a FrameLayout container. The inflate overloads inflate
 * the layout, may add it to a parent, and pass it to bind. bind looks up the three views in a
 * fixed order and returns a holder only when all exist. A missing view leads to a
 * NullPointerException carrying its resource name.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPhoneRecordBinding implements ViewBinding {
  /**
   * The field type is LinearLayoutCompat, so bind needs a root of that type or a subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final MagicIndicator bottomNavi;

  @NonNull
  public final FrameLayout fragContainer;

  private ActivityPhoneRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FLAppBar2 appBar, @NonNull MagicIndicator bottomNavi,
      @NonNull FrameLayout fragContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavi = bottomNavi;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; attaching is done below and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.activity_phone_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The app bar is found under the camel-case id appBar, while the other two ids are snake
      // case.
      id = R.id.appBar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navi;
      MagicIndicator bottomNavi = rootView.findViewById(id);
      if (bottomNavi == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      // Runs only when all three lookups are non-null; a root of another type throws
      // ClassCastException here.
      return new ActivityPhoneRecordBinding((LinearLayoutCompat) rootView, appBar, bottomNavi,
          fragContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
