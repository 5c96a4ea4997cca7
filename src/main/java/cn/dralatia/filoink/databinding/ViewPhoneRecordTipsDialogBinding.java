/*
 * Holds typed references to the views of the view_phone_record_tips_dialog layout: a LinearLayout
 * root, the cbContainer layout, the cbIgnore checkbox and the tvNotes text. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each child by id and builds the
 * holder only when all three are found.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewPhoneRecordTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cbContainer;

  @NonNull
  public final CheckBox cbIgnore;

  @NonNull
  public final TextView tvNotes;

  private ViewPhoneRecordTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cbContainer, @NonNull CheckBox cbIgnore, @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.cbContainer = cbContainer;
    this.cbIgnore = cbIgnore;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneRecordTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneRecordTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to supply layout params, and attachment is done by
    // hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_record_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneRecordTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, e.g.
    // tvNotes when cbContainer and cbIgnore both exist.
    missingId: {
      id = R.id.cbContainer;
      LinearLayout cbContainer = rootView.findViewById(id);
      if (cbContainer == null) {
        break missingId;
      }

      id = R.id.cbIgnore;
      CheckBox cbIgnore = rootView.findViewById(id);
      if (cbIgnore == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      return new ViewPhoneRecordTipsDialogBinding((LinearLayout) rootView, cbContainer, cbIgnore,
          tvNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
