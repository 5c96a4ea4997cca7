// Stand-in for com.ruffian.library.widget.helper (RWidgetHelper, which no registry serves): the
// helper that draws a widget's background as a rounded rectangle with a fill and a border.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper {

    protected final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int cornerRadius;
    private int backgroundColorNormal;
    private int borderWidthNormal;
    private int borderColorNormal;

    public RBaseHelper(View view) {
        this.view = view;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        apply();
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(Math.round(radius));
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        apply();
    }

    public void setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        apply();
    }

    public void setBorderColorNormal(int color) {
        borderColorNormal = color;
        apply();
    }

    /** Widths for the normal, pressed, unable, checked and selected states; the normal one is drawn. */
    public void setBorderWidth(int normal, int pressed, int unable, int checked, int selected) {
        setBorderWidthNormal(normal);
    }

    /** Colours for the normal, pressed, unable, checked and selected states; the normal one is drawn. */
    public void setBorderColor(int normal, int pressed, int unable, int checked, int selected) {
        setBorderColorNormal(normal);
    }

    private void apply() {
        background.setCornerRadius(cornerRadius);
        background.setColor(backgroundColorNormal);
        background.setStroke(borderWidthNormal, borderColorNormal);
        view.setBackground(background);
    }
}
