/*
 * Wraps an IjkMediaPlayer and reports its lifecycle steps and native callbacks as Actions
 * dispatched to the shared Store. initialize() must run first: until then ijkPlayer is null, so
 * control calls skip the native player but still dispatch their action, and queries return 0 or
 * false. Most control methods catch any Throwable and dispatch OnError rather than throwing. Only
 * the buffering percentage is kept locally, cached from the buffering callback.
 */
package cn.dralatia.android.avsdklite.ijk_adapter

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.view.Surface

import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.quredux.Store

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

internal class IjkPlayer(
    private val appContext: Context,
    private val store: Store<IPlayer.State>,
) : IPlayer() {

    private var ijkPlayer: IjkMediaPlayer? = null
    private var bufferedPercent: Int = 0

    /**
     * Both error codes go into one Throwable's message. Returning true marks the error as handled
     * by this listener.
     */
    private val onErrorListener = IMediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
        val err = Throwable("framework_err = $framework_err, impl_err = $impl_err")
        _dispatch(Action.OnError(err))
        return@OnErrorListener true
    }
    private val onCompletionListener = IMediaPlayer.OnCompletionListener {
        _dispatch(Action.OnComplete)
    }
    /**
     * Buffering start and end get their own actions, and the first rendered video frame is
     * reported as OnResume. Any other info code is forwarded raw as OnInfo.
     */
    private val onInfoListener = IMediaPlayer.OnInfoListener { mp, what, extra ->
        when (what) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> _dispatch(Action.OnBufferingStart)
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> _dispatch(Action.OnBufferingEnd)
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> _dispatch(Action.OnResume)
            else -> _dispatch(Action.OnInfo(what, extra))
        }
        return@OnInfoListener true
    }
    /**
     * No action is dispatched for buffering progress. The value is only read back through
     * bufferedPercentage().
     */
    private val onBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { _, percent ->
        bufferedPercent = percent
    }
    private val onPreparedListener = IMediaPlayer.OnPreparedListener {
        _dispatch(Action.OnPrepare)
    }
    /**
     * The callback's own size arguments are ignored. Width and height are read from the player
     * instead.
     */
    private val onVideoSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { iMediaPlayer, _, _, _, _ ->
            val videoWidth = iMediaPlayer.videoWidth
            val videoHeight = iMediaPlayer.videoHeight
            // A size with a zero side is not dispatched, so a 1920×0 report produces no
            // OnVideoSizeChange.
            if (videoWidth != 0 && videoHeight != 0) {
                _dispatch(Action.OnVideoSizeChange(videoWidth, videoHeight))
            }
        }

    override fun initialize() {
        ijkPlayer = IjkMediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnErrorListener(onErrorListener)
            setOnCompletionListener(onCompletionListener)
            setOnInfoListener(onInfoListener)
            setOnBufferingUpdateListener(onBufferingUpdateListener)
            setOnPreparedListener(onPreparedListener)
            setOnVideoSizeChangedListener(onVideoSizeChangedListener)
            setOnNativeInvokeListener { _, _ -> true }
            // With start-on-prepared set to 0, playback does not begin after preparation finishes,
            // so resume() has to call start().
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0)
        }
    }

    /**
     * The path string is parsed into a Uri and sent with the request headers. On failure OnError
     * is dispatched instead of OnSetDataSource.
     */
    override fun setDataSource(path: String, headers: Map<String, String>) {
        try {
            ijkPlayer?.setDataSource(appContext, Uri.parse(path), headers)
            _dispatch(Action.OnSetDataSource)
        } catch (err: Throwable) {
            _dispatch(Action.OnError(err))
        }
    }

    override fun resume() {
        try {
            ijkPlayer?.start()
            _dispatch(Action.OnResume)
        } catch (err: Throwable) {
            _dispatch(Action.OnError(err))
        }
    }

    override fun pause() {
        try {
            ijkPlayer?.pause()
            _dispatch(Action.OnPause)
        } catch (err: Throwable) {
            _dispatch(Action.OnError(err))
        }
    }

    override fun release() {
        try {
            ijkPlayer?.release()
            _dispatch(Action.OnRelease)
        } catch (err: Throwable) {
            _dispatch(Action.OnError(err))
        }
    }

    override fun prepareAsync() {
        try {
            ijkPlayer?.prepareAsync()
            _dispatch(Action.OnPrepareAsync)
        } catch (err: Throwable) {
            _dispatch(Action.OnError(err))
        }
    }

    /**
     * Unlike the other controls, a successful seek dispatches no action. Only failures reach the
     * store.
     */
    override fun seekTo(position: Long) {
        try {
            ijkPlayer?.seekTo(position)
        } catch (err: Throwable) {
            _dispatch(Action.OnError(err))
        }
    }

    override fun stop() {
        try {
            ijkPlayer?.stop()
            _dispatch(Action.OnStop)
        } catch (err: Throwable) {
            _dispatch(Action.OnError(err))
        }
    }

    /**
     * Reset has no try/catch, so its exceptions reach the caller. The video-size listener is
     * registered again after the reset.
     */
    override fun reset() {
        ijkPlayer?.reset()
        ijkPlayer?.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
        _dispatch(Action.OnReset)
    }

    override fun isPlaying(): Boolean {
        return ijkPlayer?.isPlaying ?: false
    }

    /**
     * Before initialize() this returns 0. calProgress then yields progress 0 rather than dividing
     * by zero.
     */
    override fun duration(): Long {
        return ijkPlayer?.duration ?: 0
    }

    override fun currentPosition(): Long {
        return ijkPlayer?.currentPosition ?: 0
    }

    override fun bufferedPercentage(): Int {
        return bufferedPercent
    }

    override fun setSurface(surface: Surface) {
        ijkPlayer?.setSurface(surface)
    }

    /**
     * All state changes reach the store through this single method.
     */
    private fun _dispatch(action: Action) {
        store.dispatch(action)
    }
}
