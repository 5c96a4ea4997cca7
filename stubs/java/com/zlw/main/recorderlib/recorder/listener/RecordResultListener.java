// Stand-in for com.zlw.main.recorderlib (ZlwAudioRecorder, which no registry serves).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    /** The finished recording. */
    void onResult(File result);
}
