/*
 * Two evidence kinds, each pairing a numeric type with display text.
 */
package cn.dralatia.filoink.baselib.constants

enum class EvidenceType(val type: Int, val desc: String) {
    // 存证
    EVIDENCE(0, "存证"),
    // 取证
    FORENSICS(1, "取证")
}
