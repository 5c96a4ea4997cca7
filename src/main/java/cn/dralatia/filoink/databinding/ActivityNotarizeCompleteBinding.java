/*
 * Binds the activity_notarize_complete layout to typed fields: an app bar, a confirm button, an
 * image and two hint texts under a ConstraintLayout root. Both inflate overloads inflate the
 * layout, may add it to a parent, and pass the root to bind. bind looks up every required view by
 * id and builds the holder through the private constructor. bind also works on a view that is
 * already inflated, and throws a NullPointerException naming the first id it cannot find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivityNotarizeCompleteBinding implements ViewBinding {
  /**
   * Returned only through getRoot; bind casts the given root to ConstraintLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final UIButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  private ActivityNotarizeCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull UIButton btnConfirm,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnConfirm = btnConfirm;
    this.ivImage = ivImage;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotarizeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotarizeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and the layout's own root comes
    // back instead of the parent; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_notarize_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotarizeCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, app_bar first, and findViewById also searches descendants, so a
    // view may sit at any depth.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      UIButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      return new ActivityNotarizeCompleteBinding((ConstraintLayout) rootView, appBar, btnConfirm,
          ivImage, tvHint1, tvHint2);
    }
    // getResourceName gives a name of the form package:id/btn_confirm, so the message names the
    // view the layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
