package cn.dralatia.android.qulivedata

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Passes a value only when the key selected by [func] differs from the previously seen key.
 */
internal class DistinctUntilChangedPredicate(private val func: (Any?) -> Any?, private val prevState: Ref.ObjectRef<Any?>) :
    Lambda<Boolean>(1), Function1<Any?, Boolean> {

    override fun invoke(it: Any?): Boolean {
        val result = func.invoke(it)
        // Compares with equals. The key for values 1, 1, 2 gives true, false, true when the
        // initial state differs from 1.
        return if (result == prevState.element) {
            false
        } else {
            prevState.element = result
            true
        }
    }

}
