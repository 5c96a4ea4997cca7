/*
 * View model for the camera activity, holding ForensicsCameraState without added behavior.
 */
package cn.dralatia.filoink.evis_module.photo.camera

import cn.dralatia.filoink.mvrx.BaseViewModel

class ForensicsCameraVM(
    state : ForensicsCameraState
) : BaseViewModel<ForensicsCameraState>(state) {

}
