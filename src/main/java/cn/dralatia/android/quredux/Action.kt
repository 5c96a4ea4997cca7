package cn.dralatia.android.quredux

/**
 * Marker for everything dispatched to a store; reducers and middleware tell actions apart by type.
 */
interface Action
