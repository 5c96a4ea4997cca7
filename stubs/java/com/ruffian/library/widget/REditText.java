// Stand-in for com.ruffian.library.widget.REditText (RWidgetHelper, which no registry serves): the
// app only places it in layouts, so it is a plain EditText.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class REditText extends EditText {

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
