/*
 * Single-entry call status that pairs code 0 with its label.
 */
package cn.dralatia.filoink.baselib.constants

enum class PhoneCallStatus(val type: Int, val desc: String) {
    // 成功
    SUCCEED(0, "已成功"),
}
