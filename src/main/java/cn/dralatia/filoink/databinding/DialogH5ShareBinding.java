/*
 * Binds a share dialog built from two copies of the same share item layout, one under btnWxSession
 * and one under btnWxTimeline, inside a LinearLayout root. Its fields hold nested
 * DialogH5ShareItemBinding objects instead of plain views, so each item's image, text and button
 * are reached through that nested binding. bind finds each item's root by id and hands it to the
 * item binding's own bind.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogH5ShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DialogH5ShareItemBinding btnWxSession;

    @NonNull
    public final DialogH5ShareItemBinding btnWxTimeline;

    private DialogH5ShareBinding(@NonNull LinearLayout rootView,
            @NonNull DialogH5ShareItemBinding btnWxSession,
            @NonNull DialogH5ShareItemBinding btnWxTimeline) {
        this.rootView = rootView;
        this.btnWxSession = btnWxSession;
        this.btnWxTimeline = btnWxTimeline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogH5ShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogH5ShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_h5_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogH5ShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnWxSession;
            // The lookup is typed as plain View because only the item's root is needed here. Its
            // children are checked by DialogH5ShareItemBinding.bind.
            View btnWxSession = rootView.findViewById(id);
            if (btnWxSession == null) {
                break missingId;
            }
            // If a child inside the item is missing, the nested bind throws with that child's id,
            // not this method's error path.
            DialogH5ShareItemBinding binding_btnWxSession = DialogH5ShareItemBinding.bind(btnWxSession);

            id = R.id.btnWxTimeline;
            View btnWxTimeline = rootView.findViewById(id);
            if (btnWxTimeline == null) {
                break missingId;
            }
            // Both items use the same nested layout, so their children share ids. Each nested bind
            // searches only within its own item root, which keeps the two sets of references
            // apart.
            DialogH5ShareItemBinding binding_btnWxTimeline = DialogH5ShareItemBinding.bind(btnWxTimeline);

            return new DialogH5ShareBinding((LinearLayout) rootView, binding_btnWxSession,
                    binding_btnWxTimeline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
