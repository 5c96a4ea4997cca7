/*
 * Binds the activity_forensics_audiov2 layout, whose LinearLayout root holds ten required views.
 * They are an FLAppBar2, two image buttons, a plain View, a container, a TimerTextView, three
 * TextViews and a QuWaveView. inflate creates the tree and passes its root to bind, which resolves
 * every child by ID in a fixed order and keeps it in a public final field. A binding is only built
 * once all ten are found, so callers can use any field without a null check.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.v2.audio.QuWaveView;
import cn.dralatia.filoink.evis_module.v2.audio.forensics.TimerTextView;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

public final class ActivityForensicsAudiov2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final AppCompatImageView btnHidden;

  @NonNull
  public final AppCompatImageView btnStart;

  /**
   * Typed only as View, so the layout element behind iv_blackBg may be of any view class.
   */
  @NonNull
  public final View ivBlackBg;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final TimerTextView tvDuration;

  @NonNull
  public final TextView tvHiddenNote;

  @NonNull
  public final TextView tvRecordNote;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final QuWaveView waveView;

  private ActivityForensicsAudiov2Binding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar2 appBar, @NonNull AppCompatImageView btnHidden,
      @NonNull AppCompatImageView btnStart, @NonNull View ivBlackBg,
      @NonNull LinearLayout recordContainer, @NonNull TimerTextView tvDuration,
      @NonNull TextView tvHiddenNote, @NonNull TextView tvRecordNote, @NonNull TextView tvTitle,
      @NonNull QuWaveView waveView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnHidden = btnHidden;
    this.btnStart = btnStart;
    this.ivBlackBg = ivBlackBg;
    this.recordContainer = recordContainer;
    this.tvDuration = tvDuration;
    this.tvHiddenNote = tvHiddenNote;
    this.tvRecordNote = tvRecordNote;
    this.tvTitle = tvTitle;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsAudiov2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsAudiov2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the root still gets the parent's
    // layout params. The check below adds it by hand, which fails with a NullPointerException if
    // the flag is true but parent is null.
    View root = inflater.inflate(R.layout.activity_forensics_audiov2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsAudiov2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it at the first ID that was not found. With
    // btn_start missing, for example, btnHidden has been found, id equals R.id.btn_start, and the
    // seven later lookups are skipped.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnHidden;
      AppCompatImageView btnHidden = rootView.findViewById(id);
      if (btnHidden == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppCompatImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_blackBg;
      View ivBlackBg = rootView.findViewById(id);
      if (ivBlackBg == null) {
        break missingId;
      }

      id = R.id.recordContainer;
      LinearLayout recordContainer = rootView.findViewById(id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TimerTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvHiddenNote;
      TextView tvHiddenNote = rootView.findViewById(id);
      if (tvHiddenNote == null) {
        break missingId;
      }

      id = R.id.tvRecordNote;
      TextView tvRecordNote = rootView.findViewById(id);
      if (tvRecordNote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wave_view;
      QuWaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityForensicsAudiov2Binding((LinearLayout) rootView, appBar, btnHidden,
          btnStart, ivBlackBg, recordContainer, tvDuration, tvHiddenNote, tvRecordNote, tvTitle,
          waveView);
    }
    // The message names the missing view by its resource name rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
