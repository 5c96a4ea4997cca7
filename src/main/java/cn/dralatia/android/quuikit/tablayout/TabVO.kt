package cn.dralatia.android.quuikit.tablayout

/**
 * One tab of a QuTabLayout.
 */
interface TabVO
