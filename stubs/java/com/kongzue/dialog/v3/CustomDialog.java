// Stand-in for com.kongzue.dialog.v3.CustomDialog (DialogV3, which no registry serves): the same
// calls, handed on to DialogX's CustomDialog (served).
package com.kongzue.dialog.v3;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * Every call is handed on to a DialogX CustomDialog built around the given view, so only the
 * options shown here have any effect. The shown flag is cleared by DialogX's dismiss callback,
 * which keeps show from opening the dialog twice. setCustomDialogStyleId reads only the style's
 * backgroundDimAmount (0.5 when absent) and turns it into the mask alpha; for example, 0.4 gives
 * round(102.0) = 102.
 */
public class CustomDialog extends BaseDialog {

    /** Called once the custom view is in the dialog. */
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final AppCompatActivity activity;
    private final View view;
    private final com.kongzue.dialogx.dialogs.CustomDialog dialog;
    private OnDismissListener onDismissListener;
    private boolean shown;

    private CustomDialog(AppCompatActivity activity, View view, OnBindView onBindView) {
        this.activity = activity;
        this.view = view;
        dialog = com.kongzue.dialogx.dialogs.CustomDialog.build(
                new com.kongzue.dialogx.interfaces.OnBindView<com.kongzue.dialogx.dialogs.CustomDialog>(view) {
                    @Override
                    public void onBind(com.kongzue.dialogx.dialogs.CustomDialog d, View v) {
                        if (onBindView != null) onBindView.onBind(CustomDialog.this, v);
                    }
                });
        dialog.setMaskColor(Color.argb(128, 0, 0, 0));
        dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<com.kongzue.dialogx.dialogs.CustomDialog>() {
            @Override
            public void onDismiss(com.kongzue.dialogx.dialogs.CustomDialog d) {
                shown = false;
                if (onDismissListener != null) onDismissListener.onDismiss();
            }
        });
    }

    public static CustomDialog build(AppCompatActivity activity, View view) {
        return new CustomDialog(activity, view, null);
    }

    public static CustomDialog build(AppCompatActivity activity, View view, OnBindView onBindView) {
        return new CustomDialog(activity, view, onBindView);
    }

    /** Builds and shows at once. */
    public static CustomDialog show(AppCompatActivity activity, View view, OnBindView onBindView) {
        return build(activity, view, onBindView).show();
    }

    public CustomDialog setAlign(ALIGN align) {
        dialog.setAlign(align == ALIGN.BOTTOM
                ? com.kongzue.dialogx.dialogs.CustomDialog.ALIGN.BOTTOM
                : com.kongzue.dialogx.dialogs.CustomDialog.ALIGN.CENTER);
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The custom view's size and margins inside the dialog. */
    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams params) {
        view.setLayoutParams(params);
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        dialog.setFullScreen(fullScreen);
        return this;
    }

    /** Takes the screen dimming from the style's android:backgroundDimAmount. */
    public CustomDialog setCustomDialogStyleId(int styleId) {
        TypedArray a = activity.obtainStyledAttributes(styleId, new int[]{android.R.attr.backgroundDimAmount});
        float dim = a.getFloat(0, 0.5f);
        a.recycle();
        dialog.setMaskColor(Color.argb(Math.round(dim * 255), 0, 0, 0));
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** Shows the dialog on its activity; a dialog already showing stays as it is. */
    public CustomDialog show() {
        if (!shown) {
            shown = true;
            dialog.show(activity);
        }
        return this;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
