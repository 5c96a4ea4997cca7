/*
 * Binds one layout's views to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up the two required children by id. It either wraps them with the root in a new
 * instance or throws naming the first id it could not find. Callers reach the container and the
 * text view through the public fields, and the root through getRoot.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewInvestCoinSectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout feeTipContainer;

  @NonNull
  public final TextView tvSection;

  private ViewInvestCoinSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout feeTipContainer, @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.feeTipContainer = feeTipContainer;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestCoinSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestCoinSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater give the root the parent's layout
    // params without attaching it. Attaching happens only through the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_invest_coin_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestCoinSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feeTipContainer;
      LinearLayout feeTipContainer = rootView.findViewById(id);
      if (feeTipContainer == null) {
        break missingId;
      }

      id = R.id.tvSection;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      return new ViewInvestCoinSectionItemBinding((ConstraintLayout) rootView, feeTipContainer,
          tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
