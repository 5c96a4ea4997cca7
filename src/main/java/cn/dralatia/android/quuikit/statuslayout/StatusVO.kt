package cn.dralatia.android.quuikit.statuslayout

/**
 * One status (empty, error, ...) a StatusAdapter can show.
 */
interface StatusVO
