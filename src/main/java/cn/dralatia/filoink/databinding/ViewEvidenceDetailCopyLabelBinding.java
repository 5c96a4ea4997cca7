/*
 * Holds typed references to the seven required children of the view_evidence_detail_copy_label
 * layout, whose root is a ConstraintLayout. inflate creates the tree from the layout, optionally
 * attaches it to a parent, and then delegates to bind. bind looks each child up by id in a fixed
 * order and throws on the first one that is missing. Only then does it call the private
 * constructor, so no field of a returned binding is null. Callers use the public final fields
 * directly, and getRoot returns the top view for insertion into a hierarchy.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewEvidenceDetailCopyLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final FrameLayout leftIconContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewEvidenceDetailCopyLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull ImageView copyBtn, @NonNull View divider,
      @NonNull ImageView leftIcon, @NonNull FrameLayout leftIconContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.copyBtn = copyBtn;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.leftIconContainer = leftIconContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvidenceDetailCopyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the returned root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvidenceDetailCopyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the root's layout params be built for
    // that parent type before any addView happens.
    View root = inflater.inflate(R.layout.view_evidence_detail_copy_label, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvidenceDetailCopyLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Order matters only for error reporting. With content_wrapper present but copy_btn absent,
    // the loop stops at copy_btn and the later lookups never run.
    missingId: {
      id = R.id.content_wrapper;
      LinearLayout contentWrapper = rootView.findViewById(id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      ImageView copyBtn = rootView.findViewById(id);
      if (copyBtn == null) {
        break missingId;
      }

      // The divider is looked up with the quuikit library's id constant, not one from this app's R
      // class.
      id = cn.dralatia.android.quuikit.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.leftIconContainer;
      FrameLayout leftIconContainer = rootView.findViewById(id);
      if (leftIconContainer == null) {
        break missingId;
      }

      // tv_content and tv_title both use ids from the rxpay library's R class, so the layout has
      // to declare those exact ids.
      id = com.tamsiree.rxpay.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.tamsiree.rxpay.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast throws ClassCastException if
      // bind is given a view that is not a ConstraintLayout.
      return new ViewEvidenceDetailCopyLabelBinding((ConstraintLayout) rootView, contentWrapper,
          copyBtn, divider, leftIcon, leftIconContainer, tvContent, tvTitle);
    }
    // id still holds the constant whose lookup returned null, and it is converted to its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
