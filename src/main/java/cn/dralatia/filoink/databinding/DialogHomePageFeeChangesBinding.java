/*
 * Binds the fee-changes dialog of the home page: a LinearLayout named changeContainer, show and
 * hide content texts, an ignore text and an RTextView detail button, inside an RLinearLayout root.
 * An inflated tree and an existing view both go through bind. bind resolves the five children in a
 * fixed order and builds the holder only when all of them exist. Callers then reach the views
 * through the public fields and the root through getRoot.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogHomePageFeeChangesBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final LinearLayout changeContainer;

    @NonNull
    public final TextView hideContentBtn;

    @NonNull
    public final TextView ignoreBtn;

    @NonNull
    public final TextView showContentBtn;

    @NonNull
    public final RTextView toDetail;

    private DialogHomePageFeeChangesBinding(@NonNull RLinearLayout rootView,
            @NonNull LinearLayout changeContainer, @NonNull TextView hideContentBtn,
            @NonNull TextView ignoreBtn, @NonNull TextView showContentBtn,
            @NonNull RTextView toDetail) {
        this.rootView = rootView;
        this.changeContainer = changeContainer;
        this.hideContentBtn = hideContentBtn;
        this.ignoreBtn = ignoreBtn;
        this.showContentBtn = showContentBtn;
        this.toDetail = toDetail;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomePageFeeChangesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomePageFeeChangesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; a non-null parent only shapes its layout
        // parameters. The addView below runs only on request and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_home_page_fee_changes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomePageFeeChangesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run changeContainer, hideContentBtn, ignoreBtn, showContentBtn, toDetail. If
        // ignoreBtn and toDetail are both absent, the break at ignoreBtn leaves id set to
        // R.id.ignoreBtn and toDetail is never searched.
        missingId: {
            id = R.id.changeContainer;
            LinearLayout changeContainer = rootView.findViewById(id);
            if (changeContainer == null) {
                break missingId;
            }

            id = R.id.hideContentBtn;
            TextView hideContentBtn = rootView.findViewById(id);
            if (hideContentBtn == null) {
                break missingId;
            }

            id = R.id.ignoreBtn;
            TextView ignoreBtn = rootView.findViewById(id);
            if (ignoreBtn == null) {
                break missingId;
            }

            id = R.id.showContentBtn;
            TextView showContentBtn = rootView.findViewById(id);
            if (showContentBtn == null) {
                break missingId;
            }

            id = R.id.toDetail;
            // toDetail must be an RTextView or a subclass, because the result of findViewById is
            // cast on assignment.
            RTextView toDetail = rootView.findViewById(id);
            if (toDetail == null) {
                break missingId;
            }

            // The root must be an RLinearLayout; a plain LinearLayout root fails this cast with
            // ClassCastException.
            return new DialogHomePageFeeChangesBinding((RLinearLayout) rootView, changeContainer,
                    hideContentBtn, ignoreBtn, showContentBtn, toDetail);
        }
        // The failing id is turned into its full resource name through the root's Resources, so
        // the exception names the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
