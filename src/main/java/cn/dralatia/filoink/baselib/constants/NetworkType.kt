/*
 * String constants naming the kind of network connection.
 */
package cn.dralatia.filoink.baselib.constants

object NetworkType {
    // 获取网络状态失败
    const val NONE = "NONE"
    // wifi
    const val WIFI = "WIFI"
    // 数据网络
    const val CELLULAR = "CELLULAR"
}
