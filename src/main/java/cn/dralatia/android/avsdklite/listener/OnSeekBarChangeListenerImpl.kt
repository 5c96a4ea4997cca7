/*
 * Adapts SeekBar.OnSeekBarChangeListener to optional lambdas. The underscore-prefixed setters
 * store a block, and each override invokes its block only if one was set, so unset callbacks do
 * nothing. It is meant to be filled inside the builder block of _setOnSeekBarChangeListener.
 */
package cn.dralatia.android.avsdklite.listener

import android.widget.SeekBar

class OnSeekBarChangeListenerImpl : SeekBar.OnSeekBarChangeListener {
    private var onStartTrackingTouch: ((seekBar: SeekBar) -> Unit)? = null
    private var onStopTrackingTouch: ((seekBar: SeekBar) -> Unit)? = null
    private var onProgressChanged: ((seekBar: SeekBar, progress: Int, fromUser: Boolean) -> Unit)? =
        null

    /**
     * Calling a setter again replaces the earlier block rather than adding a second one.
     */
    fun _onStartTrackingTouch(block: (seekBar: SeekBar) -> Unit) {
        onStartTrackingTouch = block
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onStartTrackingTouch?.run {
            this(seekBar)
        }
    }

    fun _onStopTrackingTouch(block: (seekBar: SeekBar) -> Unit) {
        onStopTrackingTouch = block
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onStopTrackingTouch?.run {
            this(seekBar)
        }
    }

    fun _onProgressChanged(block: (seekBar: SeekBar, progress: Int, fromUser: Boolean) -> Unit) {
        onProgressChanged = block
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgressChanged?.run {
            this(seekBar, progress, fromUser)
        }
    }
}
