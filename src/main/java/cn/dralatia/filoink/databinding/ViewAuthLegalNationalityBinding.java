/*
 * Binds view_auth_legal_nationality, a ConstraintLayout root holding an ImageView and a location
 * TextView. The inflate overloads create the tree and feed it to bind. bind resolves imSelect and
 * then tvLocation by id and only then builds the binding, so neither field is ever null.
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

public final class ViewAuthLegalNationalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView tvLocation;

  private ViewAuthLegalNationalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imSelect, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.imSelect = imSelect;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is returned detached, and the caller
   * decides where to add it.
   */
  @NonNull
  public static ViewAuthLegalNationalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthLegalNationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_auth_legal_nationality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthLegalNationalityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imSelect;
      ImageView imSelect = rootView.findViewById(id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      return new ViewAuthLegalNationalityBinding((ConstraintLayout) rootView, imSelect, tvLocation);
    }
    // If tvLocation is absent, id holds R.id.tvLocation here, and the message reads Missing
    // required view with ID: followed by a resource name of the form package:id/tvLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
