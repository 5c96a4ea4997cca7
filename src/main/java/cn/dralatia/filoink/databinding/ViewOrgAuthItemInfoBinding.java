/*
 * Binds a label and content pair of text views under a LinearLayout root. inflate creates the tree
 * and bind resolves it, throwing with the name of the first required id it cannot find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewOrgAuthItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  private ViewOrgAuthItemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgAuthItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgAuthItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_org_auth_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgAuthItemInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content id is taken from a library's R class, while tvLabel uses this app's. Both are
      // plain ints compared by findViewById, so the lookup depends only on the value matching the
      // id in the layout.
      id = com.tamsiree.rxpay.R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewOrgAuthItemInfoBinding((LinearLayout) rootView, tvContent, tvLabel);
    }
    // Reached only through a break, with id holding the failed lookup. For example, id is
    // R.id.tvLabel when the content view was found but the label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
