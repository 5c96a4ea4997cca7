/*
 * Wraps an inflated dialog_copyright_selector layout, giving typed access to a RecyclerView list
 * and a section title under a LinearLayout root. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind. bind finds list and then tvSection, or throws naming the first
 * one absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogCopyrightSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view itself is held; no adapter or layout manager is set here, so callers configure
   * the list after binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvSection;

  private DialogCopyrightSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.list = list;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyrightSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyrightSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_copyright_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyrightSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvSection;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new DialogCopyrightSelectorBinding((LinearLayout) rootView, list, tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
