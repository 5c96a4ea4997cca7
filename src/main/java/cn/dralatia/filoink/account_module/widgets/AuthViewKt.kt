@file:JvmName("AuthViewKt")

package cn.dralatia.filoink.account_module.widgets

/**
 * Status values outside 0..3 render as not authenticated.
 */
const val TYPE_NONE = 0

const val TYPE_PERSONAL = 1

const val TYPE_COMPANY = 2

const val STATUS_NONE = 0

const val STATUS_ING = 1

const val STATUS_SUCCEED = 2

const val STATUS_FAILED = 3
