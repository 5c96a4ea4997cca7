package cn.dralatia.android.quuikit.indicator

/**
 * One mark of a QuIndicator, one per page.
 */
interface IndicatorVO
