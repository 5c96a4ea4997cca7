package cn.dralatia.filoink.baselib.utils

/**
 * One phone number of a local contact, with the contact's display name.
 */
data class ContactVO(
    val name: String,
    val phoneNum: String
)
