package cn.dralatia.filoink.rtmp

/**
 * What a live pusher offers the forensics screens: pushing, camera preview, screen capture and
 * state listeners.
 */
interface IRtmpController {
    fun startPusher()
    fun stopPusher()
    fun startCameraPreview()
    fun stopCameraPreview()
    fun startScreenCapture()
    fun stopScreenCapture()
    fun switchCamera()
    fun triggerFlashlight()
    fun isPushing(): Boolean
    fun isFlashlightOpen(): Boolean
    fun addPusherListener(li: PusherStateListener)
    fun useFrontCamera(): Boolean
}
