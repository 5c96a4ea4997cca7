// Stand-in for com.kongzue.dialog.util.BaseDialog (DialogV3, which no registry serves): the base
// type and its ALIGN values, as the app names them.
package com.kongzue.dialog.util;

public abstract class BaseDialog {

    /** Where the dialog sits: DEFAULT centres it, BOTTOM puts it at the bottom edge. */
    public enum ALIGN {
        DEFAULT, BOTTOM
    }
}
