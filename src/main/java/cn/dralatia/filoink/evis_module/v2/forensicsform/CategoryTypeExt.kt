package cn.dralatia.filoink.evis_module.v2.forensicsform

import cn.dralatia.filoink.evis_module.category.CategoryType

/**
 * True when both categories carry the same type code.
 */
fun CategoryType.isSameType(other: CategoryType): Boolean = type == other.type
