// Stand-in for com.zlw.main.recorderlib (ZlwAudioRecorder, which no registry serves): where and how
// the next recording is written.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    /** MP3 names the file ".mp3"; MediaRecorder has no MP3 encoder, so it holds AAC in MPEG-4. */
    public enum RecordFormat {
        MP3(".mp3");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private RecordFormat format = RecordFormat.MP3;
    private String tempFileDir;
    private String recordFileName;

    public RecordFormat getFormat() {
        return format;
    }

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public String getTempFileDir() {
        return tempFileDir;
    }

    public void setTempFileDir(String tempFileDir) {
        this.tempFileDir = tempFileDir;
    }

    /** The file name without extension; null for one made from the time. */
    public String getRecordFileName() {
        return recordFileName;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }
}
