/*
 * Wraps an inflated dialog_coin_exchange layout, exposing its REditText input under a LinearLayout
 * root. inflate builds and optionally attaches the tree, then bind finds exchangeInput or throws
 * naming that id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.REditText;

public final class DialogCoinExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText exchangeInput;

  private DialogCoinExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull REditText exchangeInput) {
    this.rootView = rootView;
    this.exchangeInput = exchangeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by hand, so parent is used here only for layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_coin_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinExchangeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.exchangeInput;
      // Assigning the result to REditText checks its type; a view of another class under this id
      // ends in a ClassCastException, not the missing-view message.
      REditText exchangeInput = rootView.findViewById(id);
      if (exchangeInput == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new DialogCoinExchangeBinding((LinearLayout) rootView, exchangeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
