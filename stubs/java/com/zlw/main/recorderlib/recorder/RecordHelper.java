// Stand-in for com.zlw.main.recorderlib (ZlwAudioRecorder, which no registry serves).
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING
    }
}
