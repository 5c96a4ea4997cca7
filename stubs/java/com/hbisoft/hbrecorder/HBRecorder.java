// Stand-in for com.hbisoft.hbrecorder.HBRecorder (HBRecorder, which no registry serves). No screen
// is captured here: a recording writes an empty file of the configured name
// (<output path>/<file name>.mp4) so the flow goes on, and reports start and completion on the
// main thread. The capture settings are only kept.
package com.hbisoft.hbrecorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class HBRecorder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final HBRecorderListener listener;
    private String outputPath;
    private String fileName;
    private String filePath;
    private boolean busy;
    int width;
    int height;
    int audioBitrate;
    int audioSamplingRate;
    String videoEncoder;
    boolean hdVideo;
    boolean audioEnabled = true;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setScreenDimensions(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioSamplingRate(int audioSamplingRate) {
        this.audioSamplingRate = audioSamplingRate;
    }

    public void setVideoEncoder(String videoEncoder) {
        this.videoEncoder = videoEncoder;
    }

    public void recordHDVideo(boolean hd) {
        hdVideo = hd;
    }

    public void isAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    /** The file name without extension. */
    public void setFileName(String name) {
        fileName = name;
    }

    public boolean isBusyRecording() {
        return busy;
    }

    /** The file of the current or last recording. */
    public String getFilePath() {
        return filePath;
    }

    public void startScreenRecording(Intent data, int resultCode, Activity activity) {
        File dir = outputPath != null ? new File(outputPath) : context.getExternalFilesDir(null);
        String name = fileName != null ? fileName : "screen_" + System.currentTimeMillis();
        File file = new File(dir, name + ".mp4");
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            main.post(() -> listener.HBRecorderOnError(100, e.getMessage()));
            return;
        }
        filePath = file.getAbsolutePath();
        busy = true;
        main.post(listener::HBRecorderOnStart);
    }

    public void stopScreenRecording() {
        if (!busy) return;
        busy = false;
        main.post(listener::HBRecorderOnComplete);
    }
}
