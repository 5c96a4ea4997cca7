/*
 * Evidence states, each pairing a numeric status with its display text.
 */
package cn.dralatia.filoink.baselib.constants

enum class EvidenceStatus(val status: Int, val desc: String) {
    // 上链中
    ING(1, "上链中"),
    //取证成功
    SUCCEED(2, "取证成功"),
    //取证失败
    FAIL(3, "取证失败")
}
