// Stand-in for com.ruffian.library.widget.RLinearLayout (RWidgetHelper, which no registry serves):
// the app only places it in layouts, so it is a plain LinearLayout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
