/*
 * Holds typed references to the views of a phone-call app bar: a divider, a left container with an
 * icon, and right and title text views, all under a ConstraintLayout root. inflate builds the
 * layout and calls bind. bind fetches each child by ID, and when a lookup comes back null it keeps
 * that ID in id and throws. A returned binding has all five references non-null, and they are
 * final for its lifetime.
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

public final class ViewPhoneCallAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout flLeftContainer;

  @NonNull
  public final ImageView imLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ViewPhoneCallAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull FrameLayout flLeftContainer, @NonNull ImageView imLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.flLeftContainer = flLeftContainer;
    this.imLeft = imLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneCallAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives the root no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneCallAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the new root rather than the
    // parent. The manual addView below then attaches it when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_phone_call_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneCallAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottomDivider, flLeftContainer, imLeft, tv_right, tvTitle. If
    // imLeft and tvTitle are both absent, the exception reports imLeft, since the block is left at
    // the first null.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.flLeftContainer;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // of another class under this ID fails here with ClassCastException.
      FrameLayout flLeftContainer = rootView.findViewById(id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = R.id.imLeft;
      ImageView imLeft = rootView.findViewById(id);
      if (imLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewPhoneCallAppBarBinding((ConstraintLayout) rootView, bottomDivider,
          flLeftContainer, imLeft, tvRight, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
