/*
 * Copy-returning list helpers: update replaces only the first element matching the predicate,
 * while replaceIf runs replaceFun on every element the filter accepts. Both work on a mutable
 * copy.
 */
package cn.dralatia.filoink.ext

fun <T> List<T>.update(reducer: (T) -> T, predicate: (T) -> Boolean): List<T> {
    // With no match indexOfFirst returns -1, so the same list instance comes back unchanged and no
    // copy is made.
    val index = indexOfFirst(predicate).takeIf { it >= 0 } ?: return this
    return copy(index, reducer(this[index]))
}

fun <T> List<T>.copy(index: Int, value: T): List<T> {
    val copy = this.toMutableList()
    copy[index] = value
    return copy
}

fun <T> List<T>.replaceIf(filter: (T) -> Boolean, replaceFun: (T) -> T): List<T> {
    val list = this.toMutableList()

    val size = list.size

    if (size > 0) {
        for (i in 0 until size) {
            val item = list[i]
            if (filter(item)) {
                list[i] = replaceFun(item)
            }
        }
    }

    return list
}
