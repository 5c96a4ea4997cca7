// Stand-in for com.tencent.rtmp.ui.TXCloudVideoView (Tencent LiteAVSDK, which no registry serves):
// the camera preview's place in the layout; no camera image is drawn here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
