/*
 * Binds an environment-check result list item to typed fields: a ConstraintLayout root, a state
 * image and left and right text views. inflate builds the row and bind resolves each child by id,
 * returning a binding only when all three are present. Otherwise it throws a NullPointerException
 * naming the first missing id, checked in the order image, left text, right text.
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

public final class ViewEnvCheckResultListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an ImageView in the layout; a different class under this id makes the typed assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView imState;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ViewEnvCheckResultListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imState, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.imState = imState;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnvCheckResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnvCheckResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; attaching is done manually below, so a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.view_env_check_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnvCheckResultListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView imState = rootView.findViewById(R.id.imState);
      if (imState == null) {
        id = R.id.imState;
        break missingId;
      }
      // Reached only when imState was found, so with both texts missing the message names tvLeft,
      // not tvRight.
      TextView tvLeft = rootView.findViewById(R.id.tvLeft);
      if (tvLeft == null) {
        id = R.id.tvLeft;
        break missingId;
      }
      TextView tvRight = rootView.findViewById(R.id.tvRight);
      if (tvRight == null) {
        id = R.id.tvRight;
        break missingId;
      }
      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new ViewEnvCheckResultListItemBinding((ConstraintLayout) rootView, imState, tvLeft,
          tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
