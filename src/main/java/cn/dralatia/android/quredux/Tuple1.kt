package cn.dralatia.android.quredux

/**
 * Wraps one selected value, so a null selection is still a value that can be compared.
 */
data class Tuple1<A>(val a: A)
