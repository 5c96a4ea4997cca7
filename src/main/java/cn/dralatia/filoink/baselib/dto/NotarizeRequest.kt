/*
 * Holds an id string and integer type code for a notarize request.
 */
package cn.dralatia.filoink.baselib.dto

data class NotarizeRequest(
    val id: String,
    val type: Int
)
