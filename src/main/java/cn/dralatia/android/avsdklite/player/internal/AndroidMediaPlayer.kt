/*
 * Wraps an Android MediaPlayer and turns each playback command and native callback into an
 * IPlayer.Action dispatched to the shared store. initialize must run first, because until then
 * mediaPlayer is null and every command quietly does nothing. Commands catch any Throwable and
 * dispatch OnError instead of throwing, so the store sees failures as well as successes. Queries
 * check store.state before touching the MediaPlayer and return 0 or false outside a playback
 * state. Only the buffered percentage is held locally, written by the buffering callback.
 */
package cn.dralatia.android.avsdklite.player.internal

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface

import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.quredux.Store

/**
 * 基于 Android [MediaPlayer] 的播控实现.
 */
class AndroidMediaPlayer(private val appContext: Context, private val store: Store<IPlayer.State>) : IPlayer() {
    private var mediaPlayer: MediaPlayer? = null

    private var bufferedPercent = 0

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener after an error.
     */
    private val onErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        _dispatch(IPlayer.Action.OnError(Throwable("what = $what, extra = $extra")))
        true
    }

    private val onCompleteListener = MediaPlayer.OnCompletionListener {
        _dispatch(IPlayer.Action.OnComplete)
    }

    private val onInfoListener = MediaPlayer.OnInfoListener { mp, what, extra ->
        _dispatch(IPlayer.Action.OnInfo(what, extra))
        true
    }

    private val onBufferingUpdateListener = MediaPlayer.OnBufferingUpdateListener { mp, percent ->
        bufferedPercent = percent
    }

    private val onPreparedListener = MediaPlayer.OnPreparedListener {
        _dispatch(IPlayer.Action.OnPrepare)
    }

    /**
     * Size is read from mp rather than from the callback arguments, and a report with a zero side
     * (e.g. 0 x 720) is dropped, so the store only gets usable dimensions.
     */
    private val onVideoSizeChangedListener = MediaPlayer.OnVideoSizeChangedListener { mp, width, height ->
        val videoWidth = mp.videoWidth
        val videoHeight = mp.videoHeight
        if (videoWidth != 0 && videoHeight != 0) {
            _dispatch(IPlayer.Action.OnVideoSizeChange(videoWidth, videoHeight))
        }
    }

    override fun initialize() {
        mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnErrorListener(onErrorListener)
            setOnCompletionListener(onCompleteListener)
            setOnInfoListener(onInfoListener)
            setOnBufferingUpdateListener(onBufferingUpdateListener)
            setOnPreparedListener(onPreparedListener)
            setOnVideoSizeChangedListener(onVideoSizeChangedListener)
        }
    }

    override fun setDataSource(path: String, headers: Map<String, String>) {
        try {
            // Before initialize, nothing is set and no action is dispatched.
            mediaPlayer?.let {
                it.setDataSource(appContext, Uri.parse(path), headers)
                _dispatch(IPlayer.Action.OnSetDataSource)
            }
        } catch (e: Throwable) {
            _dispatch(IPlayer.Action.OnError(e))
        }
    }

    override fun prepareAsync() {
        try {
            // OnPrepareAsync is dispatched as soon as the call returns; OnPrepare follows later
            // from the prepared listener.
            mediaPlayer?.prepareAsync()
            _dispatch(IPlayer.Action.OnPrepareAsync)
        } catch (e: Throwable) {
            _dispatch(IPlayer.Action.OnError(e))
        }
    }

    override fun seekTo(position: Long) {
        try {
            // MediaPlayer takes an Int offset, so the Long is narrowed with toInt; success
            // dispatches nothing, only failure does.
            mediaPlayer?.seekTo(position.toInt())
        } catch (e: Throwable) {
            _dispatch(IPlayer.Action.OnError(e))
        }
    }

    override fun stop() {
        try {
            mediaPlayer?.stop()
            _dispatch(IPlayer.Action.OnStop)
        } catch (e: Throwable) {
            _dispatch(IPlayer.Action.OnError(e))
        }
    }

    override fun resume() {
        // start is skipped only when isPlaying is true, which needs both a playback state in the
        // store and MediaPlayer.isPlaying.
        if (!isPlaying()) {
            try {
                mediaPlayer?.start()
                _dispatch(IPlayer.Action.OnResume)
            } catch (e: Throwable) {
                _dispatch(IPlayer.Action.OnError(e))
            }
        }
    }

    override fun pause() {
        // In a state that isPlaying rejects, pause does nothing and dispatches nothing.
        if (isPlaying()) {
            try {
                mediaPlayer?.pause()
                _dispatch(IPlayer.Action.OnPause)
            } catch (e: Throwable) {
                _dispatch(IPlayer.Action.OnError(e))
            }
        }
    }

    override fun reset() {
        try {
            mediaPlayer?.reset()
            _dispatch(IPlayer.Action.OnReset)
        } catch (e: Throwable) {
            _dispatch(IPlayer.Action.OnError(e))
        }
    }

    override fun release() {
        try {
            mediaPlayer?.release()
            _dispatch(IPlayer.Action.OnRelease)
        } catch (e: Throwable) {
            _dispatch(IPlayer.Action.OnError(e))
        }
    }

    override fun setSurface(surface: Surface) {
        mediaPlayer?.setSurface(surface)
    }

    /**
     * The store state is checked first, so MediaPlayer.isPlaying is never called in an excluded
     * state.
     */
    override fun isPlaying(): Boolean =
        isInPlaybackState(store.state) && mediaPlayer?.isPlaying ?: false

    /**
     * Duration is in milliseconds; it is 0 when there is no player or the state is not a playback
     * state.
     */
    override fun duration() = if (isInPlaybackState(store.state)) mediaPlayer?.duration?.toLong() ?: 0L else 0L

    override fun currentPosition() = if (isInPlaybackState(store.state)) mediaPlayer?.currentPosition?.toLong() ?: 0L else 0L

    /**
     * Starts at 0 and holds whatever percent the buffering callback last reported.
     */
    override fun bufferedPercentage() = bufferedPercent

    // Excludes the player states 0, 1, 2, 8 and -1, in which the MediaPlayer must not be queried
    private fun isInPlaybackState(currState: IPlayer.State) = mediaPlayer != null && currState.state != 0 && currState.state != 1 && currState.state != 2 && currState.state != 8 && currState.state != -1

    /**
     * Every action goes to the same store that isInPlaybackState reads, so a dispatched action can
     * change what later queries return.
     */
    private fun _dispatch(action: IPlayer.Action) {
        store.dispatch(action)
    }
}
