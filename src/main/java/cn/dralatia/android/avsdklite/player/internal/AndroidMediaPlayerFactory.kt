/*
 * Builds an AndroidMediaPlayer for the given store, handing it the application context taken from
 * the context this factory holds.
 */
package cn.dralatia.android.avsdklite.player.internal

import android.content.Context

import cn.dralatia.android.avsdklite.player.core.AbsPlayerFactory
import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.quredux.Store

/**
 * Android 播控工厂.
 */
class AndroidMediaPlayerFactory(private val context: Context) : AbsPlayerFactory() {

    override fun createPlayer(store: Store<IPlayer.State>): IPlayer {
        return AndroidMediaPlayer(context.applicationContext, store)
    }
}
