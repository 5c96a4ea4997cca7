/*
 * Wraps one required room id string in an immutable value object.
 */
package cn.dralatia.filoink.baselib.dto

data class RoomIdDTO(
    val roomId: String
)
