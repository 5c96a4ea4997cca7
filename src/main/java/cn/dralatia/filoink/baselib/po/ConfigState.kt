package cn.dralatia.filoink.baselib.po

/**
 * The guide shows until OnGuide is dispatched.
 */
data class ConfigState(
    val showGuide: Boolean = true
)
