/*
 * Binds the selection-tab layout, a FrameLayout root holding an image and an RTextView, to typed
 * fields. inflate creates the view tree and passes it to bind, which resolves each child by id and
 * throws a NullPointerException naming the first one absent.
 * ViewCopyrightServicePackageWidgetBinding calls bind on its two tab views, so an exception from
 * here can surface while that outer binding is being built.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RTextView;

public final class ViewCopyrightServiceSelTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView selTag;

  @NonNull
  public final RTextView tvTab;

  private ViewCopyrightServiceSelTabBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView selTag, @NonNull RTextView tvTab) {
    this.rootView = rootView;
    this.selTag = selTag;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyrightServiceSelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyrightServiceSelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout parameters still come from parent; attachment happens
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_copyright_service_sel_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyrightServiceSelTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. selTag is checked before tvTab, so if
      // both are missing the message names selTag.
      AppCompatImageView selTag = rootView.findViewById(R.id.selTag);
      if (selTag == null) {
        id = R.id.selTag;
        break missingId;
      }
      RTextView tvTab = rootView.findViewById(R.id.tvTab);
      if (tvTab == null) {
        id = R.id.tvTab;
        break missingId;
      }
      // The root passed in must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewCopyrightServiceSelTabBinding((FrameLayout) rootView, selTag, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
