/*
 * Builds the play button, seek bar and time label of a video player's control layer and keeps them
 * in step with the controller and the player state. onCreateHolder wires user input once: the
 * button toggles pause and resume, and dragging the bar previews a time, then seeks on release.
 * onBindHolder reacts to each state it receives by refreshing button selection, bar progress and
 * the label. The isDragging flag is shared by the seek bar listener and updateSeekbar, so state
 * updates cannot move the thumb during a drag.
 */
package cn.dralatia.filoink.media_module.videoPlayer.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSeekBar
import cn.dralatia.android.avsdklite.formatter.calNewPosition
import cn.dralatia.android.avsdklite.formatter.calProgress
import cn.dralatia.android.avsdklite.formatter.getHHmmss
import cn.dralatia.android.avsdklite.listener._setOnSeekBarChangeListener
import cn.dralatia.android.avsdklite.player.controller.AbsPlayerController
import cn.dralatia.android.avsdklite.player.controller.PlayerControllerImpl
import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.avsdklite.player.delegate.BaseDelegate
import cn.dralatia.android.quredux.Store
import cn.dralatia.filoink.R

class FLVideoPlayerController(controller: AbsPlayerController, store: Store<IPlayer.State>): BaseDelegate(controller, store) {

    /**
     * True from touch start until the seek on release; while it is set, updateSeekbar leaves the
     * bar alone.
     */
    private var isDragging = false

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.fl_video_player_controller_delegate, parent, false)
    }

    override fun getPriority(): Int = 1

    override fun onCreateHolder(holder: PlayerControllerImpl.VH) {
        holder.getView<View>(R.id.iv_play).setOnClickListener {
            if (controller.isPlaying()) {
                controller.pause()
            } else {
                controller.resume()
            }
        }

        holder.getView<AppCompatSeekBar>(R.id.seek_bar)._setOnSeekBarChangeListener {
            _onStartTrackingTouch {
                isDragging = true
            }
            _onProgressChanged { seekBar, progress, fromUser ->
                if (!fromUser) return@_onProgressChanged
                val newPosition = controller.duration().calNewPosition(progress, seekBar.max)
                updateTimestamp(holder, newPosition)
            }
            // The seek happens only once, on release, and isDragging clears after it so the bar
            // follows the player again.
            _onStopTrackingTouch { seekBar ->
                val newPosition = controller.duration().calNewPosition(seekBar.progress, seekBar.max)
                controller.seekTo(newPosition)
                isDragging = false
            }
        }
    }

    override fun onBindHolder(holder: PlayerControllerImpl.VH, state: IPlayer.State) {
        // raw player state codes
        when (state.state) {
            3 -> {
                updateTimestamp(holder, controller.currentPosition())
            }
            4 -> {
                updatePlay(holder, true)
                updateSeekbar(holder)
                updateTimestamp(holder, controller.currentPosition())
            }
            5 -> {
                updatePlay(holder, false)
                updateTimestamp(holder, controller.currentPosition())
            }
            10 -> {
                updateSeekbar(holder)
                updateTimestamp(holder, controller.currentPosition())
            }
            7 -> {
                updatePlay(holder, false)
                updateTimestamp(holder, controller.currentPosition())
            }
        }
    }

    private fun updatePlay(holder: PlayerControllerImpl.VH, isSelected: Boolean) {
        holder.getView<View>(R.id.iv_play).isSelected = isSelected
    }

    private fun updateTimestamp(holder: PlayerControllerImpl.VH, current: Long) {
        holder.setText(R.id.tv_timestamp, current.getHHmmss() + "/" + controller.duration().getHHmmss())
    }

    private fun updateSeekbar(holder: PlayerControllerImpl.VH) {
        // Skipped during a drag so a state update cannot pull the thumb away from the user's
        // finger.
        if (isDragging) return
        holder.setProgress(
            R.id.seek_bar,
            controller.currentPosition().calProgress(controller.duration(), 100)
        )
    }
}
