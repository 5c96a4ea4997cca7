/*
 * Wraps an inflated dialog_baoquan_create_succ layout, holding its confirm text and a loading
 * container as typed fields under a ConstraintLayout root. inflate creates the tree and may add it
 * to a parent before bind runs. bind checks confirmBtn, then loadingContainer, and throws on the
 * first missing id.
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

import com.ruffian.library.widget.RLinearLayout;

public final class DialogBaoquanCreateSuccBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RLinearLayout loadingContainer;

  private DialogBaoquanCreateSuccBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull RLinearLayout loadingContainer) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaoquanCreateSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaoquanCreateSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only shapes the layout params, and a true
    // attachToParent needs parent non-null for addView.
    View root = inflater.inflate(R.layout.dialog_baoquan_create_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaoquanCreateSuccBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Reached only when confirmBtn was found, so a message naming loadingContainer means
      // confirmBtn was present.
      id = R.id.loadingContainer;
      RLinearLayout loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      // Both fields are non-null here; the cast requires the layout's root element to be a
      // ConstraintLayout.
      return new DialogBaoquanCreateSuccBinding((ConstraintLayout) rootView, confirmBtn,
          loadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
