/*
 * Extends the GSY standard player with its own layout and a single iv_play button that toggles
 * playback through clickStartIcon. The base player's state callbacks keep that button in step: it
 * is selected while playing and unselected on pause, completion or reset. Each progress update
 * also writes an elapsed/total time label. Empty overrides switch off the seek, volume and
 * brightness gesture dialogs and the timer that hides the controls.
 */
package cn.dralatia.filoink.media_module.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.filoink.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

open class VideoPlayerView : StandardGSYVideoPlayer {

    /**
     * Both constructors hook up the play button. The safe call skips this if the layout has no
     * iv_play.
     */
    constructor(context: Context) : super(context) {
        findViewById<AppCompatImageView>(R.id.iv_play)?.setOnClickListener {
            clickStartIcon()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        findViewById<AppCompatImageView>(R.id.iv_play)?.setOnClickListener {
            clickStartIcon()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_gsy_base_video_player
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        findViewById<AppCompatImageView>(R.id.iv_play)?.let { it.isSelected = false; }

    }

    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        Log.d("setProgressAndTime", "progress :$progress , secProgress, currentTime $currentTime, totalTime:$totalTime, forceChange")
        // Unlike iv_play, currTime is looked up with no null check, so the layout must contain it.
        findViewById<TextView>(R.id.currTime).text =
            "${CommonUtil.stringForTime(currentTime)}/${CommonUtil.stringForTime(totalTime)}"
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {}

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {}

    override fun showBrightnessDialog(percent: Float) {}

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        findViewById<AppCompatImageView>(R.id.iv_play)?.let { it.isSelected = true; }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        findViewById<AppCompatImageView>(R.id.iv_play)?.let { it.isSelected = false }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        findViewById<AppCompatImageView>(R.id.iv_play)?.let { it.isSelected = false; }
    }

    /**
     * Because clickStartIcon toggles the state, this calls it only while a playing state is active
     * and not already paused. Calling it regardless could resume a paused video.
     */
    fun stop() {
        // 5: player is paused
        if (isInPlayingState && mCurrentState != 5)
            clickStartIcon()
    }

    /**
     * Uses the same clickStartIcon toggle as a tap on iv_play rather than a separate start path.
     */
    fun autoPlay() {
        clickStartIcon()
    }

    override fun startDismissControlViewTimer() {}

}
