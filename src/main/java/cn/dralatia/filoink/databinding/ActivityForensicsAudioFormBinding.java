/*
 * Binds the activity_forensics_audio_form layout: a LinearLayout root holding an FLAppBar, a
 * ScrollView, two FLTextFormWidget fields and a TextView. inflate builds the tree and hands its
 * root to bind. bind finds each required child by ID, in a fixed order, and stores it in a public
 * final field. Callers reach the views through these fields and getRoot instead of calling
 * findViewById themselves.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;

public final class ActivityForensicsAudioFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final FLTextFormWidget forensicsName;

  @NonNull
  public final FLTextFormWidget forensicsType;

  @NonNull
  public final TextView tvRule;

  private ActivityForensicsAudioFormBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull ScrollView content,
      @NonNull FLTextFormWidget forensicsName, @NonNull FLTextFormWidget forensicsType,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.forensicsName = forensicsName;
    this.forensicsType = forensicsType;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsAudioFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsAudioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root takes the parent's layout params.
    // Attaching happens only on the next lines, and attachToParent true with a null parent ends in
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_forensics_audio_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsAudioFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id holding
    // the first missing one. For example, if forensics_name is absent, id is R.id.forensics_name
    // and the later views are never looked up.
    missingId: {
      id = R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.forensics_name;
      FLTextFormWidget forensicsName = rootView.findViewById(id);
      if (forensicsName == null) {
        break missingId;
      }

      id = R.id.forensics_type;
      FLTextFormWidget forensicsType = rootView.findViewById(id);
      if (forensicsType == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityForensicsAudioFormBinding((LinearLayout) rootView, appBar, content,
          forensicsName, forensicsType, tvRule);
    }
    // The message names the missing ID by its resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
