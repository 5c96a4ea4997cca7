/*
 * Binds the dialog_view_coin_redund_rule layout: a LinearLayout root with an AppCompatImageView
 * named clsoeBtn and a title TextView. The inflate overloads feed the inflated root to bind, which
 * looks up clsoeBtn, then tvTitle, and returns the binding only when both are present.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogViewCoinRedundRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clsoeBtn;

  @NonNull
  public final TextView tvTitle;

  private DialogViewCoinRedundRuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clsoeBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clsoeBtn = clsoeBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewCoinRedundRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewCoinRedundRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_coin_redund_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewCoinRedundRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so the view can sit at any depth under
      // the root; only the first match for the id is returned.
      id = R.id.clsoeBtn;
      AppCompatImageView clsoeBtn = rootView.findViewById(id);
      if (clsoeBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogViewCoinRedundRuleBinding((LinearLayout) rootView, clsoeBtn, tvTitle);
    }
    // Reached only through a break, with id naming the absent view; the NullPointerException
    // message carries that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
