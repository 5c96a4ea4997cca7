/*
 * Inflates the divider layout straight into a required parent and binds against that parent, not
 * against a new root. The holder's root is therefore the parent itself, and vDivider is whatever
 * view with the looked-up id bind finds beneath it.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import java.util.Objects;

public final class ViewCommonDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vDivider;

  private ViewCommonDividerBinding(@NonNull View rootView, @NonNull View vDivider) {
    this.rootView = rootView;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root the inflater attaches the new views to parent, so the search below
    // starts from parent.
    inflater.inflate(R.layout.view_common_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommonDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If parent already holds several views with this id, findViewById returns the first it
      // meets, not necessarily the one just added.
      id = 2131362994;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ViewCommonDividerBinding(rootView, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
