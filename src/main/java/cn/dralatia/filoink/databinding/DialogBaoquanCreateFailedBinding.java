/*
 * Wraps an inflated dialog_baoquan_create_failed layout whose root is an RLinearLayout, exposing
 * its single confirm text view. inflate inflates and optionally attaches the tree, then bind looks
 * up confirmBtn and either wraps it or throws with the resource name.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogBaoquanCreateFailedBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  private DialogBaoquanCreateFailedBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
  }

  /**
   * Returns RLinearLayout, a narrower type than the interface declares, so callers need no cast to
   * reach its methods.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaoquanCreateFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaoquanCreateFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_baoquan_create_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaoquanCreateFailedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // confirmBtn is the only required view. If it is absent, the message reads e.g. "Missing
    // required view with ID: cn.dralatia.filoink:id/confirmBtn".
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be an RLinearLayout; a different root type
      // throws ClassCastException.
      return new DialogBaoquanCreateFailedBinding((RLinearLayout) rootView, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
