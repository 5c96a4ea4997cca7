/*
 * Inflates or wraps the dialog_homepage_oper_activity layout and holds typed references to its
 * root LinearLayout, its close ImageView and its LottieAnimationView. Both inflate overloads end
 * in bind, which finds each child by id and either builds the binding or throws an exception
 * naming the first absent id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogHomepageOperActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LottieAnimationView imActivity;

  /**
   * Private, so every instance comes from bind after each view has been found non-null.
   */
  private DialogHomepageOperActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull LottieAnimationView imActivity) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imActivity = imActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomepageOperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomepageOperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root that container's layout params, while
    // attaching is left to the flag below; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_homepage_oper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomepageOperActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imActivity;
      LottieAnimationView imActivity = rootView.findViewById(id);
      if (imActivity == null) {
        break missingId;
      }

      return new DialogHomepageOperActivityBinding((LinearLayout) rootView, closeBtn, imActivity);
    }
    // If closeBtn is found but imActivity is not, id still holds R.id.imActivity, so the message
    // ends with that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
