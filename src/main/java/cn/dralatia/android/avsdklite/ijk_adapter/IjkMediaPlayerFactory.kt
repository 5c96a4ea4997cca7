/*
 * Builds an IjkPlayer for the given state store, passing it the application context instead of the
 * context handed to the factory.
 */
package cn.dralatia.android.avsdklite.ijk_adapter

import android.content.Context

import cn.dralatia.android.avsdklite.player.core.AbsPlayerFactory
import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.quredux.Store

/**
 * IjkMediaPlayer 实现
 */
class IjkMediaPlayerFactory(private val context: Context) : AbsPlayerFactory() {

    override fun createPlayer(store: Store<IPlayer.State>): IPlayer {
        return IjkPlayer(context.applicationContext, store)
    }
}
