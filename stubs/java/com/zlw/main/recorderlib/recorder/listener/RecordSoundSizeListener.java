// Stand-in for com.zlw.main.recorderlib (ZlwAudioRecorder, which no registry serves).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    /** The input level in decibels (0 for silence). */
    void onSoundSize(int soundSize);
}
