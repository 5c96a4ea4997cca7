package cn.dralatia.android.quredux

/**
 * Marker for the state a store holds. Implementations are expected to be immutable (data classes),
 * since subscribers are only notified when the new state differs by equals.
 */
interface IState
