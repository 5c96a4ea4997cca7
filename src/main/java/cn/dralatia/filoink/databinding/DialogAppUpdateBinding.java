/*
 * Wraps an inflated dialog_app_update layout, exposing its divider, ignore and update texts, the
 * container and a WebView as typed fields next to the root. inflate creates the view tree,
 * optionally adds it to a parent, then hands it to bind. bind checks five ids one after another
 * and either builds the instance or throws naming the first id not found.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever element carries this id passes the lookup.
   */
  @NonNull
  public final View btnDivider;

  @NonNull
  public final TextView ignoreBtn;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final RLinearLayout updateContainer;

  @NonNull
  public final WebView webview;

  private DialogAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View btnDivider,
      @NonNull TextView ignoreBtn, @NonNull TextView updateBtn,
      @NonNull RLinearLayout updateContainer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.ignoreBtn = ignoreBtn;
    this.updateBtn = updateBtn;
    this.updateContainer = updateContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added after inflation, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Order matters for the error: if both updateBtn and webview are missing, the message names
      // updateBtn because it is checked first.
      id = R.id.btnDivider;
      View btnDivider = rootView.findViewById(id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.ignoreBtn;
      TextView ignoreBtn = rootView.findViewById(id);
      if (ignoreBtn == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      TextView updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updateContainer;
      RLinearLayout updateContainer = rootView.findViewById(id);
      if (updateContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, btnDivider, ignoreBtn,
          updateBtn, updateContainer, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
