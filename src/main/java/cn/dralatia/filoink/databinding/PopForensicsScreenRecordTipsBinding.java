/*
 * Binds pop_forensics_screen_record_tips and exposes only its LinearLayout root, because no child
 * view is held in a field. Both inflate overloads lead to bind, which needs nothing from the tree
 * beyond the root itself.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class PopForensicsScreenRecordTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopForensicsScreenRecordTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopForensicsScreenRecordTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopForensicsScreenRecordTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_forensics_screen_record_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopForensicsScreenRecordTipsBinding bind(@NonNull View rootView) {
    // With no children to look up, bind fails only on a null view, reported as a
    // NullPointerException with the message rootView, or on a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopForensicsScreenRecordTipsBinding((LinearLayout) rootView);
  }
}
