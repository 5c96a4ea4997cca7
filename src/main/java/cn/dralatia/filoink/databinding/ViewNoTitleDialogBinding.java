/*
 * Binds a dialog layout with a content text, a divider and a pair of buttons in a container,
 * rooted at an RLinearLayout from a third-party widget library. bind checks five ids in order and
 * throws naming the first one missing. Otherwise all five views and the root are held in one
 * instance.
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

import com.ruffian.library.widget.RLinearLayout;

public final class ViewNoTitleDialogBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  private ViewNoTitleDialogBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull View divider, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divider = divider;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build layout params and is told not to attach.
    // Attachment, when asked for, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_no_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoTitleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      // This id constant comes from another library's R class. findViewById matches by integer
      // value, so the lookup succeeds only if it equals the id the layout gives the divider.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The same applies to tv_content, which is taken from a further library's R class rather
      // than this app's.
      id = com.tamsiree.rxpay.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout, so a layout whose root is any other type fails here
      // with ClassCastException.
      return new ViewNoTitleDialogBinding((RLinearLayout) rootView, btnContainer, btnNegative,
          btnPositive, divider, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
