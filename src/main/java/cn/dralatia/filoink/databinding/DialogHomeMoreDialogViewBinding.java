/*
 * Binds a home dialog whose layout has a single required child, an ImageView, under a
 * LinearLayoutCompat root. inflate builds the tree and bind checks that one id, so the error path
 * can only ever report imActivity.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogHomeMoreDialogViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView imActivity;

    private DialogHomeMoreDialogViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView imActivity) {
        this.rootView = rootView;
        this.imActivity = imActivity;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeMoreDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeMoreDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout parameters here. The addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_home_more_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeMoreDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the labeled block has a single exit, so reaching the code after it
        // means imActivity was not found.
        missingId: {
            id = R.id.imActivity;
            ImageView imActivity = rootView.findViewById(id);
            if (imActivity == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayoutCompat throws
            // ClassCastException.
            return new DialogHomeMoreDialogViewBinding((LinearLayoutCompat) rootView,
                    imActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
