// Stand-in for com.tencent.rtmp.TXLiveBase (Tencent LiteAVSDK, which no registry serves): the SDK's
// global settings; no licence is checked here.
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static boolean consoleEnabled;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public void setLicence(Context context, String url, String key) {
        if (consoleEnabled) Log.d("TXLiveBase", "licence " + url);
    }
}
