// Stand-in for com.kongzue.dialog.interfaces (DialogV3, which no registry serves).
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
