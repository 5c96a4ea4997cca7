package cn.dralatia.android.qulivedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

/**
 * Seed of the previous value, so the first value always passes, null included.
 */
private object NotSet

/**
 * Forwards a value only when it differs (equals) from the previous one.
 */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val prevState = Ref.ObjectRef<Any?>()
    prevState.element = NotSet
    val predicate = DistinctUntilChangedPredicate({ it }, prevState)
    val result = MediatorLiveData<T>()
    result.addSource(this) {
        if (predicate(it)) {
            result.value = it
        }
    }
    return result
}

/**
 * Forwards every value of the source through [transform].
 */
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) {
        result.value = transform(it)
    }
    return result
}
