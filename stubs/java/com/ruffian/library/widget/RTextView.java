// Stand-in for com.ruffian.library.widget.RTextView (RWidgetHelper, which no registry serves): a
// TextView whose helper sets its rounded background, border and text colour.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends TextView {

    private final RTextViewHelper helper = new RTextViewHelper(this);

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
