/*
 * Plays audio from a single URL inside the GSY video player, using its own layout and one play
 * button. setUrl must come before playback: it stores the URL, which unlocks the button, and
 * applies it to this player through an option builder. The player's UI state callbacks keep the
 * button selected only while playing, so its look follows play, pause, completion and reset.
 */
package cn.dralatia.filoink.media_module.audio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class AudioPlayerView :StandardGSYVideoPlayer {

    private var mUrl:String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Clicks are throttled and ignored while mUrl is null, so tapping before setUrl does nothing.
     */
    init {
        findViewById<AppCompatImageView>(R.id.btn_play).throttleFirstClick {
            if(mUrl==null) return@throttleFirstClick
            clickStartIcon()
        }
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {
        // No seek progress dialog for audio playback
    }

    override fun getLayoutId(): Int {
        return R.layout.view_gsy_base_audio_player
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        findViewById<AppCompatImageView>(R.id.btn_play)?.apply {
            isSelected = false
        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        findViewById<AppCompatImageView>(R.id.btn_play)?.apply {
            isSelected = false
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        findViewById<AppCompatImageView>(R.id.btn_play)?.apply {
            isSelected = true
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        findViewById<AppCompatImageView>(R.id.btn_play)?.apply {
            isSelected = false
        }
    }

    fun getPlayBtn():View = findViewById(R.id.btn_play)

    /**
     * Starts playback from code, clearing mNeedShowWifiTip first, which the button path leaves
     * untouched.
     */
    fun triggerPlay(){
        mNeedShowWifiTip = false
        clickStartIcon()
    }

    /**
     * Only prepares the source; nothing plays until a button click or triggerPlay.
     */
    fun setUrl(url:String){
        mUrl = url
        GSYVideoOptionBuilder().setUrl(mUrl).build(this)
    }
}
