package cn.dralatia.filoink.baselib.dto.config

/**
 * Only screen, sound and video must be present; every other rule may be null.
 */
data class FeeRules(
    val screen: Screen,
    val sound: Sound,
    val video: Video,
    val calling: Calling?,
    val content: Content?,
    val file: File?,
    val photo: Photo?,
    val property: CopyrightConf?,
    val propertyStandard: CopyrightFee?,
    val propertyAuthoritative: CopyrightFee?,
)
