/*
 * Wraps an inflated dialog_copyright_selector_item layout, exposing an image and a label under a
 * ConstraintLayout root. inflate builds and optionally attaches the tree, then bind finds imSel
 * and then tvLabel, throwing with the resource name of the first that is missing.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogCopyrightSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imSel;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private DialogCopyrightSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imSel, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.imSel = imSel;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyrightSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyrightSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it without adding
    // root; a true attachToParent then adds root by hand and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_copyright_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyrightSelectorItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.imSel;
      ImageView imSel = rootView.findViewById(id);
      if (imSel == null) {
        break missingId;
      }

      // Reached only after imSel was found, so an error naming tvLabel means imSel is present.
      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element.
      return new DialogCopyrightSelectorItemBinding((ConstraintLayout) rootView, imSel, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
