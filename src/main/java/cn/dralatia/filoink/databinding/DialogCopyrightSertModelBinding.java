/*
 * Wraps an inflated dialog_copyright_sert_model layout, exposing its close ImageView under a
 * ConstraintLayout root. inflate creates the tree and optionally adds it to a parent before bind
 * looks the button up and wraps it.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogCopyrightSertModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  private DialogCopyrightSertModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyrightSertModelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyrightSertModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true needs parent non-null, or the
    // addView below throws.
    View root = inflater.inflate(R.layout.dialog_copyright_sert_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyrightSertModelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // closeBtn is the only required view. Its absence throws with a name like
    // "cn.dralatia.filoink:id/closeBtn".
    missingId: {
      id = R.id.closeBtn;
      // A view with this id that is not an ImageView fails the assignment with a
      // ClassCastException rather than the missing-view message.
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout.
      return new DialogCopyrightSertModelBinding((ConstraintLayout) rootView, closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
