package cn.dralatia.android.qurouter

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * What a built route carries until it goes: the path, the extras put by with(), the flags and the
 * interceptors. [context] is set when the route goes.
 */
class RouteRequest(val path: String) {

    val uri: Uri = Uri.parse(path)

    val extras = Bundle()

    var flags: Int = 0

    val interceptors = mutableListOf<Interceptor>()

    lateinit var context: Context
}
