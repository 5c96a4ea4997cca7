/*
 * Binds the delegate_profile_coin_invest layout to typed fields. inflate creates the
 * FrameLayout-rooted tree. bind then finds the investBtn text, the QMUI shadow container and the
 * tvCoin text by ID and keeps them with the root. If any of the three is absent, bind throws
 * NullPointerException naming it.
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

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class DelegateProfileCoinInvestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView investBtn;

  @NonNull
  public final QMUIConstraintLayout shadowContainer;

  @NonNull
  public final TextView tvCoin;

  private DelegateProfileCoinInvestBinding(@NonNull FrameLayout rootView,
      @NonNull TextView investBtn, @NonNull QMUIConstraintLayout shadowContainer,
      @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.investBtn = investBtn;
    this.shadowContainer = shadowContainer;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileCoinInvestBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileCoinInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so its layout params match parent
    // while the add stays under this method's control. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.delegate_profile_coin_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileCoinInvestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the absent view's ID. The first one
    // missing, in the order investBtn, shadowContainer, tvCoin, is the one reported.
    missingId: {
      id = R.id.investBtn;
      TextView investBtn = rootView.findViewById(id);
      if (investBtn == null) {
        break missingId;
      }

      id = R.id.shadowContainer;
      QMUIConstraintLayout shadowContainer = rootView.findViewById(id);
      if (shadowContainer == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type.
      return new DelegateProfileCoinInvestBinding((FrameLayout) rootView, investBtn,
          shadowContainer, tvCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
