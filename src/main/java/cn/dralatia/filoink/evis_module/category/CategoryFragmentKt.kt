package cn.dralatia.filoink.evis_module.category

/**
 * Fixed label texts, kept as constants so every use shares the exact wording.
 */
const val NOTARIZE = "申请公证"

const val INVITE = "查看确认函"

const val DETAIL = "查看详情"
