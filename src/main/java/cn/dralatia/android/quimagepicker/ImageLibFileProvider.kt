/*
 * Subclasses FileProvider unchanged, giving this library its own provider class name.
 */
package cn.dralatia.android.quimagepicker

import androidx.core.content.FileProvider

class ImageLibFileProvider : FileProvider()
