/*
 * Supplies the texture surface that video is rendered onto and releases it when its view is
 * destroyed. It keeps the holder from onCreateHolder because onViewDestroyed receives none.
 */
package cn.dralatia.filoink.media_module.videoPlayer.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.avsdklite.player.controller.AbsPlayerController
import cn.dralatia.android.avsdklite.player.controller.PlayerControllerImpl
import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.avsdklite.player.delegate.BaseDelegate
import cn.dralatia.android.avsdklite.player.render.IRenderView
import cn.dralatia.android.avsdklite.player.render.TextureRenderView
import cn.dralatia.android.quredux.Store

class TextureDelegate(controller: AbsPlayerController, store: Store<IPlayer.State>): BaseDelegate(controller, store) {

    /**
     * Null until onCreateHolder runs; if it is still null at destruction, the cleanup is skipped.
     */
    private var holder: PlayerControllerImpl.VH? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return TextureRenderView(parent.context, controller)
    }

    override fun getPriority(): Int = 0

    override fun onCreateHolder(holder: PlayerControllerImpl.VH) {
        this.holder = holder
    }

    override fun onBindHolder(holder: PlayerControllerImpl.VH, state: IPlayer.State) {}
    /**
     * Releases the render view only when the holder's container is an IRenderView; otherwise the
     * safe cast ends the call.
     */
    override fun onViewDestroyed() {
        (holder?.containerView as? IRenderView)?.onDestroyed()
    }
}
