/*
 * Holds direct references to the six views of an alert dialog layout: a title, content text, a
 * divider, a button container and a positive button, all under a LinearLayout root. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing view to bind. Both
 * paths end in bind, which looks up each child by id and throws as soon as one is absent. The
 * resulting object never changes its references, so its fields can be read without further lookups
 * for as long as the view tree lives.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogDelegateAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnContainer;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private DialogDelegateAlertBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnContainer, @NonNull TextView btnPositive,
            @NonNull View divider, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.btnPositive = btnPositive;
        this.divider = divider;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDelegateAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDelegateAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the new root, while a non-null parent
        // still supplies its layout parameters. Attaching is done by the explicit addView below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_delegate_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDelegateAlertBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labeled block
        // leaves id naming the view that was not found. Checks run in field order and stop at the
        // first miss.
        missingId: {
            id = R.id.btn_container;
            LinearLayout btnContainer = rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            TextView btnPositive = rootView.findViewById(id);
            if (btnPositive == null) {
                break missingId;
            }

            // These ids come from other packages' R classes rather than this app's, yet they are
            // searched in this layout's tree. A view is found only if the layout's element carries
            // that same id value.
            id = cn.dralatia.android.quuikit.R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = com.tamsiree.rxpay.R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.tamsiree.rxpay.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here even when every id was found.
            return new DialogDelegateAlertBinding((LinearLayout) rootView, btnContainer,
                    btnPositive, divider, tvContent, tvTitle);
        }
        // getResourceName turns the failing id into its full name, for example
        // package:id/btn_positive when the positive button is absent. The method then throws
        // instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
