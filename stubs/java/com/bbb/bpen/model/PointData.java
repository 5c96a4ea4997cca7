// Stand-in for com.bbb.bpen.model.PointData (a bluetooth pen SDK no registry serves): one point of
// the pen on a page.
package com.bbb.bpen.model;

public class PointData {

    private final int paperType;
    private final int pageId;
    private final float x;
    private final float y;
    private final int press;
    private final boolean strokeStart;
    private final boolean last;
    private final float lineWidth;

    /**
     * paperType indexes BijiListType's papers; x and y are in that paper's units; press is the
     * pressure (a line is drawn above 37); strokeStart opens a stroke and last closes it.
     */
    public PointData(int paperType, int pageId, float x, float y, int press, boolean strokeStart,
                     boolean last, float lineWidth) {
        this.paperType = paperType;
        this.pageId = pageId;
        this.x = x;
        this.y = y;
        this.press = press;
        this.strokeStart = strokeStart;
        this.last = last;
        this.lineWidth = lineWidth;
    }

    public int getPaper_type() {
        return paperType;
    }

    public int getPage_id() {
        return pageId;
    }

    public float get_x() {
        return x;
    }

    public float get_y() {
        return y;
    }

    public int getPress() {
        return press;
    }

    public boolean isStroke_start() {
        return strokeStart;
    }

    public boolean isIs_last() {
        return last;
    }

    public float getlinewidth() {
        return lineWidth;
    }
}
