/*
 * Forwards accept to a softly held consumer, either directly on the caller's thread or posted to
 * the main thread.
 */
package cn.dralatia.filoink.evis_module.homepage

import androidx.core.util.Consumer
import com.blankj.utilcode.util.ThreadUtils
import java.lang.ref.SoftReference

/**
 * 软引用持有回调，回收后不再调用
 */
class SoftConsumer(consumer: Consumer<Any?>, private val runOnMainThread:Boolean):Consumer<Any?> {
    private val softRef:SoftReference<Consumer<Any?>> = SoftReference(consumer)
    override fun accept(t: Any?) {
        // Once the consumer has been collected, the value is dropped without error.
        val consumer = softRef.get()?:return
        if(runOnMainThread){
            ThreadUtils.runOnUiThread { consumer.accept(t) }
        }else{
            consumer.accept(t)
        }
    }
}
