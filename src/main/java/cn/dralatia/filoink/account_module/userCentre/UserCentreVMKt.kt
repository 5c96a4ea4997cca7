@file:JvmName("UserCentreVMKt")

package cn.dralatia.filoink.account_module.userCentre

/**
 * User-visible option texts; code that matches a chosen option must compare against these same
 * constants.
 */
const val PHOTO = "拍照"
const val GALLERY = "从手机相册中选择"
