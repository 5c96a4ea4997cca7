/*
 * Holds shared icon-font glyphs paired with their display colors, exposed as companion constants
 * so any IIconView can use the same IconData instances.
 */
package cn.dralatia.filoink.baselib.components

import android.graphics.Color

import cn.dralatia.android.quuikit.iconfont.IIconView

class Icons {
    companion object {
        /**
         * The eye and clear icons share one gray tone, so changing it here affects all three
         * together.
         */
        val EYE_OPEN = IIconView.IconData(
                "\ue72c",
                Color.parseColor("#ABB2BB")
        )

        val EYE_CLOSED = IIconView.IconData(
                "\ue729",
                Color.parseColor("#ABB2BB")
        )

        val CLEAR = IIconView.IconData(
                "\ue71d",
                Color.parseColor("#ABB2BB")
        )

        /**
         * UNCHECKED and CHECKED form a pair whose colors differ: gray when off, blue when on.
         */
        val UNCHECKED = IIconView.IconData(
                "\ue71b",
                Color.parseColor("#999999")
        )

        val CHECKED = IIconView.IconData(
                "\ue727",
                Color.parseColor("#2D7FEB")
        )

        /**
         * The two arrows use different colors, dark for the left one and light gray for the right
         * one.
         */
        val ARROW_LEFT = IIconView.IconData(
                "\ue71f",
                Color.parseColor("#222222")
        )

        val ARROW_RIGHT = IIconView.IconData(
                "\ue720",
                Color.parseColor("#CCCCCC")
        )

        val INFO = IIconView.IconData(
                "\ue726",
                Color.parseColor("#FDA72E")
        )

        val CLOSE = IIconView.IconData(
                "\ue722",
                Color.parseColor("#222222")
        )

        val CHARGE_ONLINE = IIconView.IconData(
                "\ue72b",
                Color.parseColor("#2D7FEB")
        )

        val COMPANY = IIconView.IconData(
                "\ue728",
                Color.parseColor("#16BB83")
        )

        val FUNCTION = IIconView.IconData(
                "\ue724",
                Color.parseColor("#FDA72E")
        )

        val CONTACT = IIconView.IconData(
                "\ue725",
                Color.parseColor("#2D7FEB")
        )


    }
}
