// Stand-in for com.ruffian.library.widget.helper (RWidgetHelper, which no registry serves): the
// text view helper, which adds the text colour.
package com.ruffian.library.widget.helper;

import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper {

    private int textColorNormal;

    public RTextViewHelper(TextView view) {
        super(view);
        textColorNormal = view.getCurrentTextColor();
    }

    public int getTextColorNormal() {
        return textColorNormal;
    }

    public void setTextColorNormal(int color) {
        textColorNormal = color;
        ((TextView) view).setTextColor(color);
    }
}
