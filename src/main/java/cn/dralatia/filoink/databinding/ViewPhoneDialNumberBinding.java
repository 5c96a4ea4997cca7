/*
 * Binds the phone dial screen, whose FrameLayout root also serves as dialView. The screen holds a
 * bottom container, a center button, a dial icon, a note text view, a number container, a
 * NumberKeyBoardView input and an anchor view. inflate inflates the layout and passes its root to
 * bind. bind resolves the children by ID in a fixed order, takes dialView from the root itself,
 * and throws naming the first ID that is not found. A returned binding has all eight references
 * set.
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
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.phonerecord.view.NumberKeyBoardView;

public final class ViewPhoneDialNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout centerButton;

  /**
   * Same object as getRoot, since bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout dialView;

  @NonNull
  public final ImageView imDial;

  @NonNull
  public final TextView noteBtn;

  @NonNull
  public final LinearLayout numberContainer;

  /**
   * Typed as the app's own NumberKeyBoardView, so the view under numberInput in the layout must be
   * of that class.
   */
  @NonNull
  public final NumberKeyBoardView numberInput;

  @NonNull
  public final View vAnchor;

  /**
   * Private; bind is the only caller and supplies views it has already checked.
   */
  private ViewPhoneDialNumberBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout centerButton,
      @NonNull FrameLayout dialView, @NonNull ImageView imDial, @NonNull TextView noteBtn,
      @NonNull LinearLayout numberContainer, @NonNull NumberKeyBoardView numberInput,
      @NonNull View vAnchor) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.centerButton = centerButton;
    this.dialView = dialView;
    this.imDial = imDial;
    this.noteBtn = noteBtn;
    this.numberContainer = numberContainer;
    this.numberInput = numberInput;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneDialNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneDialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the root instead of the parent. When
    // attachToParent is true, addView adds it, and parent must be non-null.
    View root = inflater.inflate(R.layout.view_phone_dial_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneDialNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomContainer;
      FrameLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.centerButton;
      FrameLayout centerButton = rootView.findViewById(id);
      if (centerButton == null) {
        break missingId;
      }

      // Taken between lookups and not checked by ID. A root that is not a FrameLayout fails here
      // with ClassCastException, after bottomContainer and centerButton were found but before
      // imDial is searched.
      FrameLayout dialView = (FrameLayout) rootView;

      id = R.id.imDial;
      ImageView imDial = rootView.findViewById(id);
      if (imDial == null) {
        break missingId;
      }

      id = R.id.noteBtn;
      TextView noteBtn = rootView.findViewById(id);
      if (noteBtn == null) {
        break missingId;
      }

      id = R.id.numberContainer;
      LinearLayout numberContainer = rootView.findViewById(id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.numberInput;
      // Assignment casts to NumberKeyBoardView; another view class under this ID throws
      // ClassCastException instead of the missing-ID exception.
      NumberKeyBoardView numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.vAnchor;
      View vAnchor = rootView.findViewById(id);
      if (vAnchor == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object already
      // stored as dialView.
      return new ViewPhoneDialNumberBinding((FrameLayout) rootView, bottomContainer, centerButton,
          dialView, imDial, noteBtn, numberContainer, numberInput, vAnchor);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null; dialView
    // never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
