// Stand-in for com.zlw.main.recorderlib.RecordManager (ZlwAudioRecorder, which no registry serves):
// records the microphone with android.media.MediaRecorder into <record dir>/<file name><extension>,
// reports the input level while recording and hands over the file when stopped. Callbacks come on
// the main thread.
package com.zlw.main.recorderlib;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();
    private static final int LEVEL_INTERVAL_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private MediaRecorder recorder;
    private File file;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            int amplitude = recorder.getMaxAmplitude();
            if (soundSizeListener != null) {
                soundSizeListener.onSoundSize(amplitude > 0 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            main.postDelayed(this, LEVEL_INTERVAL_MS);
        }
    };

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) return;
        String dir = recordDir != null ? recordDir : config.getTempFileDir();
        String name = config.getRecordFileName() != null
                ? config.getRecordFileName() : "record_" + System.currentTimeMillis();
        file = new File(dir, name + config.getFormat().getExtension());
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            // The output is AAC in MPEG-4 whatever config.getFormat() names; the library reads raw
            // PCM through AudioRecord and encodes the chosen format itself.
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            if (stateListener != null) stateListener.onError("record start failed: " + e.getMessage());
            return;
        }
        recorder = r;
        setState(RecordHelper.RecordState.RECORDING);
        main.post(levelTask);
    }

    /** Ends the recording and hands its file to the result listener. */
    public void stop() {
        if (recorder == null) return;
        main.removeCallbacks(levelTask);
        MediaRecorder r = recorder;
        recorder = null;
        boolean ok = true;
        try {
            r.stop();
        } catch (RuntimeException e) {
            ok = false;
            if (stateListener != null) stateListener.onError("record stop failed: " + e.getMessage());
        }
        r.release();
        setState(RecordHelper.RecordState.IDLE);
        File result = file;
        if (ok && resultListener != null) {
            RecordResultListener listener = resultListener;
            main.post(() -> listener.onResult(result));
        }
    }

    private void setState(RecordHelper.RecordState newState) {
        state = newState;
        if (stateListener != null) stateListener.onStateChange(newState);
    }
}
