/*
 * Binds the delegate_profile_progressbar layout. inflate creates the ConstraintLayout-rooted tree,
 * and bind finds the QuProgressbar and the tv_title and tv_used texts by ID. A binding is returned
 * only when all three are found; otherwise bind throws NullPointerException carrying the missing
 * view's resource name.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.progressbar.QuProgressbar;
import cn.dralatia.filoink.R;

public final class DelegateProfileProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuProgressbar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsed;

  private DelegateProfileProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuProgressbar progressBar, @NonNull TextView tvTitle, @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: nothing is attached, and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape layout params during inflation. Adding the root happens
    // afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.delegate_profile_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileProgressbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup. Because id is assigned before each
    // search, the message names exactly the first view not found, in the order progress_bar,
    // tv_title, tv_used.
    missingId: {
      id = R.id.progress_bar;
      QuProgressbar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      return new DelegateProfileProgressbarBinding((ConstraintLayout) rootView, progressBar, tvTitle, tvUsed);
    }
    // getResourceName renders the failed ID as package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
