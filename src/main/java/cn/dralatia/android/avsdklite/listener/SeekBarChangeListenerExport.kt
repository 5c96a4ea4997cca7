/*
 * Lets callers configure seek-bar callbacks in a lambda block. The resulting listener replaces any
 * listener already set on the bar.
 */
package cn.dralatia.android.avsdklite.listener

import androidx.appcompat.widget.AppCompatSeekBar

fun AppCompatSeekBar._setOnSeekBarChangeListener(init: OnSeekBarChangeListenerImpl.() -> Unit) {
    val listener = OnSeekBarChangeListenerImpl().apply(init)
    this.setOnSeekBarChangeListener(listener)
}
