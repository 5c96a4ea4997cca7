package cn.dralatia.android.avsdklite.player.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.avsdklite.player.controller.AbsPlayerController
import cn.dralatia.android.avsdklite.player.controller.PlayerControllerImpl
import cn.dralatia.android.avsdklite.player.core.IPlayer
import cn.dralatia.android.quredux.Store

abstract class BaseDelegate(val controller: AbsPlayerController, protected val store: Store<IPlayer.State>) :
        Comparable<BaseDelegate> {

    /**
     * Ordering key for compareTo: a smaller value sorts before a larger one.
     */
    abstract val priority: Int

    /**
     * 创建 View, 控制器在更新 UI 时需要使用该 View.
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @return View
     */
    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    /**
     * 当 delegate 被添加到 [controller] 后立即调用该方法, 以便 delegate 能自行初始化 UI.
     *
     * @param holder VH
     */
    open fun onCreateHolder(holder: PlayerControllerImpl.VH) {

    }

    /**
     * 每当播放状态更新之后都会调用该方法, 以便 delegate 更新 UI.
     *
     * @param holder VH
     * @param state State
     */
    abstract fun onBindHolder(holder: PlayerControllerImpl.VH, state: IPlayer.State)

    /**
     * 当 View 生命周期结束后调用的回调方法.
     */
    open fun onViewDestroyed() {

    }

    /**
     * Compares with < and == rather than subtracting, so extreme values such as Int.MIN_VALUE
     * cannot overflow; equal priorities compare as 0.
     */
    override fun compareTo(other: BaseDelegate) = if (priority < other.priority) -1 else if (priority == other.priority) 0 else 1
}
