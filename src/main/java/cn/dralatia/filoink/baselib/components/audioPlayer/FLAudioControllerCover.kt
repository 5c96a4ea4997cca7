/*
 * Shows an audio player's controls: a play/pause button, a seek bar, and labels for the current
 * and total time. onCreateHolder wires the touch handlers once, and onBindHolder repaints the
 * widgets whenever a new player state code arrives. The isDragging flag is shared between the two,
 * so state-driven updates leave the bar alone while the user holds it, and the seek is issued only
 * on release.
 */
package cn.dralatia.filoink.baselib.components.audioPlayer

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
import cn.dralatia.filoink.baselib.R

class FLAudioControllerCover(controller: AbsPlayerController, store: Store<IPlayer.State>) : BaseDelegate(controller, store) {

    companion object {
        private val TAG = FLAudioControllerCover::class.java.simpleName
    }

    /**
     * True between start and stop of a seek-bar touch; while set, state 10 leaves the bar and time
     * labels unchanged.
     */
    private var isDragging = false

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.cover_controller_fl_audio_player, parent, false)
    }

    override fun onCreateHolder(holder: PlayerControllerImpl.VH) {
        // The button toggles based on the controller's live playing status, not on its selected
        // flag.
        holder.getView(R.id.btn_play).setOnClickListener { _ ->
            if (!controller.isPlaying()) {
                controller.resume()
            } else {
                controller.pause()
            }
        }

        (holder.getView(R.id.seek_bar) as AppCompatSeekBar)._setOnSeekBarChangeListener {
            _onStartTrackingTouch {
                isDragging = true
            }

            _onStopTrackingTouch {
                // The drop point becomes a time position by scaling the bar's progress against its
                // own max and the media duration.
                val position = controller.duration().calNewPosition(it.progress, it.max)
                controller.seekTo(position)
                isDragging = false
            }

            // During a drag, only the time label follows the thumb; seeking waits for release.
            _onProgressChanged { seekBar, progress, isFromUser ->
                if (!isFromUser) {
                    return@_onProgressChanged
                }
                val pos = controller.duration().calNewPosition(progress, seekBar.max)//新的进度
                updateTimestamp(holder, pos)
            }
        }
    }

    override val priority: Int
        get() = 0


    override fun onBindHolder(holder: PlayerControllerImpl.VH, state: IPlayer.State) {
        // State codes not listed here leave every widget unchanged.
        when (state.state) {
            3  -> {
                updateTimestamp(holder, controller.currentPosition())
            }
            4  -> {
                updatePlay(holder, true)
                updateSeekbar(holder)
                updateTimestamp(holder, controller.currentPosition())
            }
            5  -> {
                updatePlay(holder, false)
            }
            7  -> {
                updatePlay(holder, false)
            }
            // Skipping this while dragging keeps the thumb from jumping back to the playback
            // position under the user's finger.
            10 -> if (!isDragging) {
                updateSeekbar(holder)
                updateTimestamp(holder, controller.currentPosition())
            }
        }
    }

    private fun updatePlay(holder: PlayerControllerImpl.VH, select: Boolean) {
        holder.getView(R.id.btn_play).isSelected = select
    }



    private fun updateSeekbar(holder: PlayerControllerImpl.VH) {
        // Progress is computed on a scale of 100, while the drag handlers convert back using the
        // bar's own max.
        holder.setProgress(R.id.seek_bar, controller.currentPosition().calProgress(controller.duration(), 100))
    }

    private fun updateTimestamp(holder: PlayerControllerImpl.VH, current: Long) {
        holder.setText(R.id.tv_current_position, current.getHHmmss())
        holder.setText(R.id.tv_duration, controller.duration().getHHmmss())
    }
}
