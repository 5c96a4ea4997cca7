package cn.dralatia.filoink.rtmp

/**
 * Receives the pusher's state changes: code is one of PusherStateCode, value a message or
 * payload (the volume for VOLUME_CHANGE), or null.
 */
interface PusherStateListener {
    fun onStateChange(code: Int, value: Any?)
}
