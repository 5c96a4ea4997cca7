/*
 * Wraps one label item for the evidence service pack, a LinearLayout root with a single text view,
 * tvLabelContent. Each inflate overload inflates the layout and passes its root to bind. bind
 * returns the holder when the label view is present and otherwise throws a NullPointerException
 * naming the id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewCopyrightEviServicePackLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabelContent;

  private ViewCopyrightEviServicePackLabelItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLabelContent) {
    this.rootView = rootView;
    this.tvLabelContent = tvLabelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyrightEviServicePackLabelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyrightEviServicePackLabelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the view joins the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_copyright_evi_service_pack_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyrightEviServicePackLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so this lookup decides between returning and throwing.
      id = R.id.tvLabelContent;
      TextView tvLabelContent = rootView.findViewById(id);
      if (tvLabelContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewCopyrightEviServicePackLabelItemBinding((LinearLayout) rootView,
          tvLabelContent);
    }
    // Reached only when the label lookup returned null; id still names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
