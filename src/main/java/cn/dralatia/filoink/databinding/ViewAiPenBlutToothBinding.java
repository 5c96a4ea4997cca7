/*
 * Binds view_ai_pen_blut_tooth, a ConstraintLayout root with a QMUIFrameLayout and two TextViews.
 * inflate builds the view tree and hands it to bind, which resolves round_bg, tv_address and
 * tv_name in that order. The binding exists only if all three are found, so its fields are never
 * null.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class ViewAiPenBlutToothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as QMUIFrameLayout, so bind casts the lookup result to that class, and any other view
   * type with id round_bg raises ClassCastException.
   */
  @NonNull
  public final QMUIFrameLayout roundBg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private ViewAiPenBlutToothBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIFrameLayout roundBg, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.roundBg = roundBg;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiPenBlutToothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation. Either way, the
   * root's layout parameters come from parent, because parent is passed to inflate even when it is
   * not attached.
   */
  @NonNull
  public static ViewAiPenBlutToothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_pen_blut_tooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiPenBlutToothBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.round_bg;
      QMUIFrameLayout roundBg = rootView.findViewById(id);
      if (roundBg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewAiPenBlutToothBinding((ConstraintLayout) rootView, roundBg, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
