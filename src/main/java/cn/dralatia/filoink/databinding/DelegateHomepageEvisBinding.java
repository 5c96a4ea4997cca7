/*
 * Gives typed access to the views of the delegate_homepage_evis layout. inflate builds the view
 * tree and passes its root to bind. bind finds the flex list, rect and title by ID and stores them
 * with the FrameLayout root in public final fields. A layout missing any of those three views
 * makes bind throw instead of returning a partial binding.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.flex.QuFlexLayout;
import cn.dralatia.filoink.R;

public final class DelegateHomepageEvisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuFlexLayout flexList;

  @NonNull
  public final View rect;

  @NonNull
  public final TextView tvTitle;

  private DelegateHomepageEvisBinding(@NonNull FrameLayout rootView,
      @NonNull QuFlexLayout flexList, @NonNull View rect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flexList = flexList;
    this.rect = rect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHomepageEvisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHomepageEvisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build matching layout params; passing false defers
    // adding the view to the check below. That check needs a non-null parent whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.delegate_homepage_evis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHomepageEvisBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. id still holds
    // the ID that failed, so the error names the first missing view in lookup order: flex_list,
    // rect, tv_title.
    missingId: {
      id = R.id.flex_list;
      QuFlexLayout flexList = rootView.findViewById(id);
      if (flexList == null) {
        break missingId;
      }

      id = R.id.rect;
      View rect = rootView.findViewById(id);
      if (rect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new DelegateHomepageEvisBinding((FrameLayout) rootView, flexList, rect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
