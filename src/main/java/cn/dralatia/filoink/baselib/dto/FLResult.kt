/*
 * Wraps a result with a numeric code, a message and a payload typed by T.
 */
package cn.dralatia.filoink.baselib.dto

data class FLResult<T> (
    val code:Int,
    val message:String,
    val data:T
)
