// Stand-in for com.tencent.rtmp.TXLivePusher (Tencent LiteAVSDK, which no registry serves). No
// streaming service is reached and nothing is captured or sent: the pusher reports the events the
// app handles (1001 pushing, 1003 camera opened, 1004 screen capture started) on the main thread,
// and startPusher refuses (-1) a URL that is not rtmp://.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public static final int PUSH_EVT_PUSH_BEGIN = 1001;
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;
    public static final int PUSH_EVT_SCREEN_CAPTURE_SUCC = 1004;

    /** Hears the input volume (0..100); nothing is captured here, so it is never called. */
    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config = new TXLivePushConfig();
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setAudioVolumeEvaluationListener(ITXAudioVolumeEvaluationListener listener) {
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    /** 0 when started (1001 follows), -1 for a URL that is not rtmp://. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) return -1;
        pushing = true;
        report(PUSH_EVT_PUSH_BEGIN);
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        report(PUSH_EVT_OPEN_CAMERA_SUCC);
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void startScreenCapture() {
        report(PUSH_EVT_SCREEN_CAPTURE_SUCC);
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    private void report(int event) {
        main.post(() -> {
            if (listener != null) listener.onPushEvent(event, new Bundle());
        });
    }
}
