/*
 * Exposes the children of view_invest_coin_item under a FrameLayout root. They are a
 * QMUIConstraintLayout coinContainer, an ImageView itemSelTag, an RTextView tag and three
 * TextViews. bind looks up the six children by id in a fixed order and hands them to the private
 * constructor. The first one not found stops it with a NullPointerException that names the id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewInvestCoinItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching both getRoot and the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A QMUIConstraintLayout from the QMUI library, looked up by coinContainer and cast to that type
   * on assignment in bind.
   */
  @NonNull
  public final QMUIConstraintLayout coinContainer;

  @NonNull
  public final ImageView itemSelTag;

  @NonNull
  public final RTextView tvActivityTag;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvPrice;

  /**
   * tvPrice and tvPrice2 are separate TextViews under their own ids, and bind requires both.
   */
  @NonNull
  public final TextView tvPrice2;

  private ViewInvestCoinItemBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIConstraintLayout coinContainer, @NonNull ImageView itemSelTag,
      @NonNull RTextView tvActivityTag, @NonNull TextView tvCoinNum, @NonNull TextView tvPrice,
      @NonNull TextView tvPrice2) {
    this.rootView = rootView;
    this.coinContainer = coinContainer;
    this.itemSelTag = itemSelTag;
    this.tvActivityTag = tvActivityTag;
    this.tvCoinNum = tvCoinNum;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_invest_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestCoinItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.coinContainer;
      QMUIConstraintLayout coinContainer = rootView.findViewById(R.id.coinContainer);
      if (coinContainer == null) {
        break missingId;
      }

      // With coinContainer present and itemSelTag missing, id is R.id.itemSelTag at the break, and
      // the message names it.
      id = R.id.itemSelTag;
      ImageView itemSelTag = rootView.findViewById(R.id.itemSelTag);
      if (itemSelTag == null) {
        break missingId;
      }

      id = R.id.tvActivityTag;
      RTextView tvActivityTag = rootView.findViewById(R.id.tvActivityTag);
      if (tvActivityTag == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = rootView.findViewById(R.id.tvCoinNum);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = rootView.findViewById(R.id.tvPrice2);
      if (tvPrice2 == null) {
        break missingId;
      }

      // A layout root other than a FrameLayout throws ClassCastException here.
      return new ViewInvestCoinItemBinding((FrameLayout) rootView, coinContainer, itemSelTag,
          tvActivityTag, tvCoinNum, tvPrice, tvPrice2);
    }
    // getResourceName gives the "package:id/name" text of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
