/*
 * Integer codes telling which activity a registration belongs to.
 */
package cn.dralatia.filoink.baselib.constants

object ActivityTypeEnum {
    const val NORMAL = 0 // 普通注册
    const val DOUBLE_TWELVE = 1 // 双12
}
