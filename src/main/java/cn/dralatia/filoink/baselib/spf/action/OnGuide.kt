package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

/**
 * The guide has been seen.
 */
object OnGuide : Action
