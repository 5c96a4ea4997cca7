package cn.dralatia.filoink.event

import cn.dralatia.filoink.evis_module.category.CategoryType

/**
 * Posted on "Notarize_Event" once a notarization has been applied for.
 */
data class NotarizeEvent(
    val categoryType: CategoryType,
    val id: String
)
