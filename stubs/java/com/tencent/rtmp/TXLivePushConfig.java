// Stand-in for com.tencent.rtmp.TXLivePushConfig (Tencent LiteAVSDK, which no registry serves): the
// push settings the app sets; nothing is encoded here, so they are only kept.
package com.tencent.rtmp;

public class TXLivePushConfig {

    boolean frontCamera = true;
    boolean pureAudio;
    int customModeType;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void enablePureAudioPush(boolean enable) {
        pureAudio = enable;
    }

    public void setCustomModeType(int type) {
        customModeType = type;
    }
}
