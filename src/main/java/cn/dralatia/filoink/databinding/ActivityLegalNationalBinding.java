/*
 * Gives typed access to the FLAppBar2 and RecyclerView of the activity_legal_national layout. The
 * inflate overloads produce the view tree and pass its root to bind. bind finds both children by
 * id and then does one of two things: it returns a binding holding them with the root, or it
 * throws naming the first id it could not find.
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
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityLegalNationalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final RecyclerView rvLocation;

  private ActivityLegalNationalBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull RecyclerView rvLocation) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvLocation = rvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalNationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalNationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is attached afterwards with addView, so root stays the inflated layout. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_legal_national, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalNationalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's app bar is found under app_bar, while the preview and invest-record bindings
      // use appBar and appbar. The ids are therefore not interchangeable between these layouts.
      id = R.id.app_bar;
      FLAppBar2 appBar = (FLAppBar2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = (RecyclerView) rootView.findViewById(id);
      if (rvLocation == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the top of activity_legal_national.
      return new ActivityLegalNationalBinding((LinearLayout) rootView, appBar, rvLocation);
    }
    // This line is reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
