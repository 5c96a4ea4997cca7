/*
 * Binds the delegate_title_appbar layout, whose root is a StatusBarWrapView containing a single
 * tvTitle text. inflate builds the tree and bind resolves the title by ID, throwing if it is
 * absent.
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

import com.hhda.widget.statusbar.v1.StatusBarWrapView;

public final class DelegateTitleAppbarBinding implements ViewBinding {
  @NonNull
  private final StatusBarWrapView rootView;

  @NonNull
  public final TextView tvTitle;

  private DelegateTitleAppbarBinding(@NonNull StatusBarWrapView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public StatusBarWrapView getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateTitleAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateTitleAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only. With attachToParent true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.delegate_title_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateTitleAppbarBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break path can only report the tvTitle ID.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a StatusBarWrapView, or this cast throws ClassCastException.
      return new DelegateTitleAppbarBinding((StatusBarWrapView) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
