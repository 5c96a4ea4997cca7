// Stand-in for com.tencent.rtmp (Tencent LiteAVSDK, which no registry serves): push events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    /** event: 1001 connected and pushing, 1003 camera opened, 1004 screen capture started. */
    void onPushEvent(int event, Bundle params);

    void onNetStatus(Bundle status);
}
