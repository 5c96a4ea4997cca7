/*
 * Integer codes for the two service pack tiers.
 */
package cn.dralatia.filoink.baselib.constants

object ServicePackEnum {

    // 权威
    val AUTHORITATIVE = 1

    // 标准
    val STANDARD = 2

}
