/*
 * Exposes the eight required children of the view_fl_app_bar_2 layout as typed final fields under
 * a ConstraintLayout root. inflate creates the tree, optionally attaches it to a parent, and
 * passes it to bind. bind resolves each child by id from the app's own R class and throws on the
 * first that is missing, naming it. Only a fully resolved set of views reaches the private
 * constructor, so callers can use any field without a null check. getRoot returns the top-level
 * view for adding to a hierarchy.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewFlAppBar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout flLeftContainer;

  /**
   * This container is itself a ConstraintLayout nested inside the root ConstraintLayout. Its
   * lookup fails only if no view with that id exists, but a view of another type under the id
   * would fail at assignment with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flRightContainer;

  @NonNull
  public final ImageView imLeft;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightRedPoint;

  @NonNull
  public final TextView tvTitle;

  private ViewFlAppBar2Binding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull FrameLayout flLeftContainer, @NonNull ConstraintLayout flRightContainer,
      @NonNull ImageView imLeft, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvRightRedPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.flLeftContainer = flLeftContainer;
    this.flRightContainer = flRightContainer;
    this.imLeft = imLeft;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvRightRedPoint = tvRightRedPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlAppBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root whose layout_* attributes were not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlAppBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout-param generation. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_fl_app_bar_2, parent, false);
    // Calling with attachToParent true and a null parent would throw at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlAppBar2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The eight lookups run in field order and exit at the first null. For example, if both tvLeft
    // and tvTitle are absent, tvLeft is the one reported.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.flLeftContainer;
      FrameLayout flLeftContainer = rootView.findViewById(id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = R.id.flRightContainer;
      ConstraintLayout flRightContainer = rootView.findViewById(id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.imLeft;
      ImageView imLeft = rootView.findViewById(id);
      if (imLeft == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // This lookup uses R.id.tv_right, while the field it fills is tvRight. Renaming either the
      // id or the field must keep this pairing intact.
      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvRightRedPoint;
      TextView tvRightRedPoint = rootView.findViewById(id);
      if (tvRightRedPoint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new ViewFlAppBar2Binding((ConstraintLayout) rootView, bottomDivider, flLeftContainer,
          flRightContainer, imLeft, tvLeft, tvRight, tvRightRedPoint, tvTitle);
    }
    // id holds the failed lookup's constant at this point, and getResourceName converts it into
    // the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
