/*
 * Binds the close button, divider and title of an audio player dialog layout whose root is a
 * LinearLayout. Both inflate overloads funnel into bind. bind resolves the three children by id
 * and either returns a holder of fixed references or throws, naming the first id it could not
 * find.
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

/**
 * A view binding for audio playing dialog
 */
public final class DialogDelegateFlAudioPlayer2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvTitle;

    private DialogDelegateFlAudioPlayer2Binding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull View divider,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.divider = divider;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDelegateFlAudioPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDelegateFlAudioPlayer2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only shapes the layout parameters here and nothing is attached yet.
        // The addView below attaches only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delegate_fl_audio_player2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDelegateFlAudioPlayer2Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the value searched last. Lookups go btn_close, divider, tv_title, so with both
        // the divider and the title absent only the divider is reported.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            // The divider and title ids belong to other packages' R classes, so these lookups
            // succeed only when this layout uses those same id values.
            id = cn.dralatia.android.quuikit.R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = com.tamsiree.rxpay.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a layout with another root type
            // fails here with ClassCastException.
            return new DialogDelegateFlAudioPlayer2Binding((LinearLayout) rootView, btnClose,
                    divider, tvTitle);
        }
        // The exception text carries the full resource name of the missing id rather than its bare
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
