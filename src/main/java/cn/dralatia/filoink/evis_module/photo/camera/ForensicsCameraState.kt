package cn.dralatia.filoink.evis_module.photo.camera

import com.airbnb.mvrx.MvRxState

/**
 * ForensicsCameraVM's state; the camera screen keeps nothing in it.
 */
class ForensicsCameraState : MvRxState
