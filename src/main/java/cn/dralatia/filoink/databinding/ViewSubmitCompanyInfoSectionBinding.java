/*
 * Binds the view_submit_company_info_section layout: a FrameLayout root with a size_limit TextView
 * exposed as sizeLimit. inflate creates the views, and bind finds the TextView by id, throwing a
 * NullPointerException that names the id when it is missing.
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

import cn.dralatia.filoink.R;

public final class ViewSubmitCompanyInfoSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sizeLimit;

  private ViewSubmitCompanyInfoSectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sizeLimit) {
    this.rootView = rootView;
    this.sizeLimit = sizeLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitCompanyInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and has no
    // parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmitCompanyInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_submit_company_info_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitCompanyInfoSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.size_limit;
      TextView sizeLimit = rootView.findViewById(id);
      if (sizeLimit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects a view whose type matches the layout's
      // root.
      return new ViewSubmitCompanyInfoSectionBinding((FrameLayout) rootView, sizeLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
