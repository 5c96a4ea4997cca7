/*
 * Binds a home-screen activity dialog: an activity image, a close image and an ignore text, under
 * a LinearLayoutCompat root. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves the three children by id and returns a holder with fixed references, or throws naming
 * the first id it could not find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogHomeActivityDialogViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView ignoreBtn;

    @NonNull
    public final ImageView imActivity;

    @NonNull
    public final ImageView imClose;

    private DialogHomeActivityDialogViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView ignoreBtn, @NonNull ImageView imActivity,
            @NonNull ImageView imClose) {
        this.rootView = rootView;
        this.ignoreBtn = ignoreBtn;
        this.imActivity = imActivity;
        this.imClose = imClose;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeActivityDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeActivityDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Nothing is attached during inflation; a non-null parent only lends its layout
        // parameters. The addView below requires a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_home_activity_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeActivityDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ignoreBtn, imActivity, imClose. If, say, imActivity and imClose are both
        // missing, the break at imActivity leaves id set to R.id.imActivity and imClose is never
        // searched.
        missingId: {
            id = R.id.ignoreBtn;
            TextView ignoreBtn = rootView.findViewById(id);
            if (ignoreBtn == null) {
                break missingId;
            }

            id = R.id.imActivity;
            ImageView imActivity = rootView.findViewById(id);
            if (imActivity == null) {
                break missingId;
            }

            id = R.id.imClose;
            ImageView imClose = rootView.findViewById(id);
            if (imClose == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat; any other root type fails this cast with
            // ClassCastException.
            return new DialogHomeActivityDialogViewBinding((LinearLayoutCompat) rootView,
                    ignoreBtn, imActivity, imClose);
        }
        // The thrown message holds the full resource name of the missing id, such as
        // package:id/imClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
