/*
 * Plays one video in full screen. A caller opens it through route, which passes the URL and an
 * auto-play flag as intent extras. initWidget styles the app bar black and hands the URL to the
 * GSY player view. onDestroy then releases that player. The binding is created in
 * createContentView, and it must exist before initWidget or onDestroy use it.
 */
package cn.dralatia.filoink.media_module.videoPlayer

import android.content.Context
import android.graphics.Color
import android.view.View
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ActivityVideoPlayer2Binding
import cn.dralatia.filoink.mvrx.BaseActivity
import com.blankj.utilcode.util.BarUtils
import com.didi.drouter.api.DRouter
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class VideoPlayerActivity : BaseActivity() {

    companion object {
        const val PATH = "/video/player"
        const val ARG_AUTO_PLAY = "ARG_AUTO_PLAY"

        /**
         * autoPlay defaults to false, so callers must ask for immediate playback. The "url" key
         * here is the same key initWidget passes to parse.
         */
        fun route(ctx: Context, url: String, autoPlay: Boolean = false) {
            DRouter.build(PATH).putExtra("url", url).putExtra(ARG_AUTO_PLAY, autoPlay).start(ctx)
        }
    }

    private lateinit var binding: ActivityVideoPlayer2Binding

    override fun getStatusBarMode(): Int = 2

    override fun createContentView(): View {
        binding = ActivityVideoPlayer2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.apply {
            setLeftIcon(R.mipmap.ic_arrow_left)
            setBackgroundColor(Color.BLACK)
            onBackClick { finish() }
        }

        // This only configures the player view with the URL. Playback does not start here.
        GSYVideoOptionBuilder()
            .setUrl(parse("url"))
            .build(binding.videoView)

        // If the extra is missing, the value falls back to false, and the player waits for the
        // user to tap play.
        if (intent.getBooleanExtra(ARG_AUTO_PLAY, false)) {
            binding.videoView.autoPlay()
        }
    }

    override fun handleStatusBar() {
        BarUtils.setStatusBarColor(this, Color.BLACK)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base teardown, when the screen is going away.
        binding.videoView.release()
    }
}
