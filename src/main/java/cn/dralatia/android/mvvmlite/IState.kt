package cn.dralatia.android.mvvmlite

/**
 * Marker for a view model's state; it is held by a quredux store, so it is a store state too.
 */
interface IState : cn.dralatia.android.quredux.IState
