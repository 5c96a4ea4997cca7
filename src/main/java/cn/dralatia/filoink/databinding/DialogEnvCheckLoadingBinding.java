/*
 * Binds an environment-check loading layout: a progress bar and a progress text under a
 * LinearLayout root. Inflating and binding both end in bind, which looks up both views by id. If
 * either is missing, bind throws a NullPointerException naming the first missing id; otherwise it
 * returns a holder of the three references.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogEnvCheckLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final TextView tvProgress;

    private DialogEnvCheckLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressbar, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnvCheckLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnvCheckLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters at this point. Attaching happens in the
        // addView call below, which must not be reached with a null parent.
        View root = inflater.inflate(R.layout.dialog_env_check_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnvCheckLoadingBinding bind(@NonNull View rootView) {
        int id;
        // progressbar is checked before tvProgress, so if both are absent the exception names
        // progressbar.
        missingId: {
            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException when the layout root has
            // another type.
            return new DialogEnvCheckLoadingBinding((LinearLayout) rootView, progressbar,
                    tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
