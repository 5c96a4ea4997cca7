/*
 * Int flags for status bar text color, where LIGHT and DARK are separate bits.
 */
package cn.dralatia.filoink.baselib.components.appbar

object StatusBarMode {

    /**
     * 不设置
     */
    const val DISABLE = -1

    /**
     * 状态栏字体为白色
     */
    const val LIGHT = 1

    /**
     * 状态栏字体为黑色
     */
    const val DARK = 1 shl 1
}
