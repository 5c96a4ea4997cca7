/*
 * Adds bind to QuVideoView, creating a PlayerControllerImpl for that view and the given config.
 */
package cn.dralatia.android.avsdklite.player

import cn.dralatia.android.avsdklite.player.controller.AbsPlayerController
import cn.dralatia.android.avsdklite.player.controller.PlayerControllerImpl

fun QuVideoView.bind(config: AbsPlayerController.Config): AbsPlayerController {
    return PlayerControllerImpl(this, config)
}
