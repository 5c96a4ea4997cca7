/*
 * Binds the environment-check result dialog: a RecyclerView named checkList, an explanation text,
 * a note text and a next button typed as RTextView, all inside a FrameLayout root. Callers inflate
 * through either overload or bind to an existing view. bind resolves the four children in a fixed
 * order and builds the holder only when every one is present.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RTextView;

public final class DialogEnvCheckResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView checkList;

    /**
     * nextBtn is typed as RTextView, so the element with this id must be that widget or a
     * subclass. Otherwise the assignment from findViewById fails with ClassCastException.
     */
    @NonNull
    public final RTextView nextBtn;

    @NonNull
    public final TextView tvExplain;

    @NonNull
    public final TextView tvNote;

    private DialogEnvCheckResultBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView checkList, @NonNull RTextView nextBtn,
            @NonNull TextView tvExplain, @NonNull TextView tvNote) {
        this.rootView = rootView;
        this.checkList = checkList;
        this.nextBtn = nextBtn;
        this.tvExplain = tvExplain;
        this.tvNote = tvNote;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnvCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnvCheckResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout parameters without attaching. Attaching waits for
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_env_check_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnvCheckResultBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run checkList, nextBtn, tvExplain, tvNote. The first null breaks out with id
        // still set to that view's id, so the later views are not searched.
        missingId: {
            id = R.id.checkList;
            RecyclerView checkList = rootView.findViewById(id);
            if (checkList == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            RTextView nextBtn = rootView.findViewById(id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.tvExplain;
            TextView tvExplain = rootView.findViewById(id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = rootView.findViewById(id);
            if (tvNote == null) {
                break missingId;
            }

            return new DialogEnvCheckResultBinding((FrameLayout) rootView, checkList, nextBtn,
                    tvExplain, tvNote);
        }
        // getResourceName resolves the failing id through the root's Resources into a readable
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
