/*
 * Provides typed access to the two required children of the view_forensics_copyright_file_picker
 * layout, whose root is a LinearLayout. inflate builds the view tree and passes it to bind, which
 * looks up the children by id. If one is missing, bind throws a NullPointerException naming it.
 * Otherwise the private constructor stores the views in final fields.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewForensicsCopyrightFilePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filePickerBtn;

  @NonNull
  public final RecyclerView pickerList;

  private ViewForensicsCopyrightFilePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filePickerBtn, @NonNull RecyclerView pickerList) {
    this.rootView = rootView;
    this.filePickerBtn = filePickerBtn;
    this.pickerList = pickerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsCopyrightFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout_* attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsCopyrightFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done below only on request. The parent merely shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.view_forensics_copyright_file_picker, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsCopyrightFilePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // filePickerBtn is checked before pickerList, so if both are absent only filePickerBtn is
    // reported.
    missingId: {
      id = R.id.filePickerBtn;
      LinearLayout filePickerBtn = rootView.findViewById(id);
      if (filePickerBtn == null) {
        break missingId;
      }

      id = R.id.pickerList;
      RecyclerView pickerList = rootView.findViewById(id);
      if (pickerList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ViewForensicsCopyrightFilePickerBinding((LinearLayout) rootView, filePickerBtn,
          pickerList);
    }
    // id still holds the constant whose lookup returned null, expanded here to its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
