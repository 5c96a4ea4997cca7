/*
 * Wraps this view and a controller config in a LivePushControllerImpl, returning it as the
 * abstract controller type.
 */
package cn.dralatia.android.livepusher_sdk

import cn.dralatia.android.livepusher_sdk.controller.AbsLivePushController
import cn.dralatia.android.livepusher_sdk.controller.LivePushControllerImpl

fun QuLivePushView.bind(config: AbsLivePushController.Config): AbsLivePushController {
    return LivePushControllerImpl(
        this,
        config
    )
}
