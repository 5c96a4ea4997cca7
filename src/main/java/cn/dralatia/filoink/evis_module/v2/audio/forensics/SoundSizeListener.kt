/*
 * Throttles the recorder library's sound-size callbacks: onSoundSize forwards a size to consumer
 * at most once per duration milliseconds and drops the rest.
 */
package cn.dralatia.filoink.evis_module.v2.audio.forensics

import androidx.core.util.Consumer
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener

class SoundSizeListener(
    val duration: Long, // 超过多少毫秒，才会触发
    val consumer: Consumer<Int> // 目标回调
) : RecordSoundSizeListener {

    /**
     * Starting at -1 lets the first callback through.
     */
    var lastTime = -1L

    override fun onSoundSize(size: Int) {
        if (System.currentTimeMillis() - lastTime < duration) {
            return
        }
        lastTime = System.currentTimeMillis()
        consumer.accept(size)
    }
}
