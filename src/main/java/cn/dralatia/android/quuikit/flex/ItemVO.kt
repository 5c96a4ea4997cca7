package cn.dralatia.android.quuikit.flex

/**
 * One cell of a QuFlexLayout.
 */
interface ItemVO
