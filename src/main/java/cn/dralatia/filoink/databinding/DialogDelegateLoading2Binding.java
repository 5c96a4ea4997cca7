/*
 * Binds the loading dialog layout: a loading image and a title held in a ConstraintLayout root.
 * The root is exposed twice, through getRoot and through the container field, and both refer to
 * the same object because bind casts the root view to serve as container. Inflation goes through
 * bind, which checks the two children and throws on the first one missing.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * A view binding for the loading dialog delegate.
 */
public final class DialogDelegateLoading2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imLoading;

    @NonNull
    public final TextView tvTitle;

    private DialogDelegateLoading2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView imLoading,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.imLoading = imLoading;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDelegateLoading2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDelegateLoading2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_delegate_loading2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDelegateLoading2Binding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before the id checks. On success, container and rootView are the same
        // object.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // Only imLoading and tv_title are looked up. On a miss, id keeps the id last tried and
        // control falls through to the throw below.
        missingId: {
            id = R.id.imLoading;
            ImageView imLoading = rootView.findViewById(id);
            if (imLoading == null) {
                break missingId;
            }

            // tv_title is taken from another package's R class, so the title is found only when
            // the layout uses that same id value.
            id = com.tamsiree.rxpay.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogDelegateLoading2Binding((ConstraintLayout) rootView, container,
                    imLoading, tvTitle);
        }
        // The message names the missing view by its full resource name, such as
        // package:id/imLoading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
