/*
 * Wraps an Android MediaRecorder for audio recording and reports each step as an action dispatched
 * to a shared Store that holds the recorder state. Calls are expected in the order initialize,
 * setDataSource, prepare, start, stop, release. start and stop read the store first and act only
 * when its state is 3 or 4 respectively; isRecording, duration and maxAmplitude also depend on
 * state 4. Every method except initialize catches its failures and dispatches OnError instead of
 * throwing.
 */
package cn.dralatia.android.avsdklite.recorder.internal

import android.media.MediaRecorder
import android.os.SystemClock
import cn.dralatia.android.avsdklite.recorder.core.IRecorder
import cn.dralatia.android.avsdklite.utils.makeDirs
import cn.dralatia.android.quredux.Store

class AndroidMediaRecorder(private val store: Store<IRecorder.State>) : IRecorder() {
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Uptime in milliseconds when start last succeeded; it is -1 until then, and duration
     * subtracts it from the current uptime.
     */
    private var recordAt: Long = -1L

    private val onErrorListener = MediaRecorder.OnErrorListener { _, what, extra ->
        _dispatch(Action.OnError(Throwable("what = $what, extra = $extra")))
    }

    private val onInfoListener = MediaRecorder.OnInfoListener { _, what, extra ->
        _dispatch(Action.OnInfo("what = $what, extra = $extra"))
    }

    override fun initialize(audioSource: Int) {

        // Frees any recorder from an earlier initialize before it is replaced.
        mediaRecorder?.release()
        mediaRecorder = MediaRecorder().apply {
            setAudioSource(audioSource)
            setOnErrorListener(onErrorListener)
            setOnInfoListener(onInfoListener)
        }

        _dispatch(Action.OnSetDataSource)
    }

    override fun setDataSource(outputFormat: Int, audioEncoder: Int, outputPath: String) {
        try {
            // If initialize was never called, nothing is configured and no action is dispatched.
            mediaRecorder?.apply {
                setOutputFormat(outputFormat)
                setAudioEncoder(audioEncoder)
                // Creates the output file's parent folder before the path is handed to the
                // recorder.
                outputPath.makeDirs()
                setOutputFile(outputPath)
                _dispatch(Action.OnDataSourceConfigured)
            }
        } catch (t: Throwable) {
            _dispatch(Action.OnError(t))
        }
    }

    override fun prepare() {
        try {
            mediaRecorder?.apply {
                prepare()
            }
            _dispatch(Action.OnPrepare)
        } catch (t: Throwable) {
            _dispatch(Action.OnError(t))
        }
    }

    override fun start() {
        store.withState { state ->
            // 当前状态不为准备好
            if (mediaRecorder == null || state.state != 3) return@withState
            try {
                mediaRecorder?.start()
                // The time is taken only after start returns, so a failed start leaves the
                // previous value.
                recordAt = SystemClock.uptimeMillis()
                _dispatch(Action.OnStart)
            } catch (t: Throwable) {
                _dispatch(Action.OnError(t))
            }
        }
    }

    override fun stop() {
        store.withState { state ->
            if (mediaRecorder == null || state.state != 4) return@withState
            try {
                mediaRecorder?.stop()
                _dispatch(Action.OnStop)
            } catch (t: Throwable) {
                _dispatch(Action.OnError(t))
            }
        }
    }

    override fun release() {
        try {
            mediaRecorder?.release()
            _dispatch(Action.OnRelease)
        } catch (t: Throwable) {
            _dispatch(Action.OnError(t))
        }
    }

    override fun maxAmplitude(): Int {
        // Outside state 4 this returns 0 without touching the recorder.
        if (!isRecording()) return 0
        return mediaRecorder?.maxAmplitude ?: 0
    }

    override fun duration(): Long {
        // For example, a start at uptime 10,000 ms read at 12,500 ms gives 2,500; outside state 4
        // the result is 0.
        return if (isRecording()) SystemClock.uptimeMillis() - recordAt else 0
    }

    override fun isRecording(): Boolean {
        return store.state.state == 4
    }

    private fun _dispatch(action: Action) {
        store.dispatch(action)
    }
}
