/*
 * Binds one share item: an image, a label and a LinearLayout used as the share button, under a
 * FrameLayout root. It works standalone through the inflate overloads. It also serves as the
 * nested binding for each item in the share dialog, which calls bind on that item's root. bind
 * checks the three children in order and throws on the first missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogH5ShareItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imShare;

    @NonNull
    public final LinearLayout shareBtn;

    @NonNull
    public final TextView tvShare;

    private DialogH5ShareItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imShare,
            @NonNull LinearLayout shareBtn, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.imShare = imShare;
        this.shareBtn = shareBtn;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogH5ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogH5ShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView. Otherwise a given
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_h5_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogH5ShareItemBinding bind(@NonNull View rootView) {
        int id;
        // The order is imShare, shareBtn, tvShare. A miss leaves id at that view's id and skips
        // the remaining lookups.
        missingId: {
            id = R.id.imShare;
            ImageView imShare = rootView.findViewById(id);
            if (imShare == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            // shareBtn must be a LinearLayout in the layout, because findViewById's result is cast
            // on assignment and any other type throws ClassCastException.
            LinearLayout shareBtn = rootView.findViewById(id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // The root must be a FrameLayout. When bound from the share dialog, this is the root
            // of each included item.
            return new DialogH5ShareItemBinding((FrameLayout) rootView, imShare, shareBtn,
                    tvShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
