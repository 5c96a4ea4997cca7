/*
 * Pairs an RTMP URL string with an id; both are non-null.
 */
package cn.dralatia.filoink.baselib.dto.evidence

data class RtmpUrlInfoDTO(
    val rtmpUrl: String,
    val id: String
)
