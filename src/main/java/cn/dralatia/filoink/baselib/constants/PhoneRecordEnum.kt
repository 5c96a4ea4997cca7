/*
 * Call record outcomes whose codes skip 1, so a code differs from its ordinal.
 */
package cn.dralatia.filoink.baselib.constants

enum class PhoneRecordEnum(val type: Int, val desc: String) {
    // 成功
    SUCCEED(0, "成功"),

    // 未接通
    NO_ANSWER(2, "未接通"),

    // 超时未拨号
    TIMEOUT(3, "超时未拨号")
}
