/*
 * Integer state codes passed as the first argument of TXRtmpPusher.onPusherStateChange to its
 * listeners. They cover push start and stop, camera and screen capture results, volume changes and
 * errors. All values are distinct.
 */
package cn.dralatia.filoink.rtmp

object PusherStateCode {
      const val IDLE = -1
      const val PUSH_START_ERR = -100
      const val CMD_PUSH_STOP_BTN_CLICK = -100001
      const val PUSH_START_SUCC = 100
      const val PUSH_BEGIN = 2
      const val PUSH_STOPPED = 3
      const val  OPEN_CAMERA_SUCCEED = 4

      const val  SCREEN_CAPTURE_SUCCEED = 5
      const val  SCREEN_CAPTURE_FAILED = 6
      const val  VOLUME_CHANGE = 7

      const val  NET_WORK_BUSY = 1000
      const val  NEED_STOP_PUSH_ERROR = 10001

}
