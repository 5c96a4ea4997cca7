/*
 * Creates a file along with its missing parent directories, and reads an image file's MIME subtype
 * by decoding only its bounds.
 */
package cn.dralatia.android.utillib

import android.graphics.BitmapFactory
import java.io.File

@Suppress("LeakingThis")
fun File.createIfFileNotExists(): Boolean = if (exists())
  isFile
else if (parentFile != null && !createIfDirNotExists(parentFile))
  false
else
  runCatching { createNewFile() }.getOrElse {
    it.printStackTrace()
    false
  }

@Suppress("LeakingThis")
private fun createIfDirNotExists(dir: File): Boolean = if (dir.exists())
  dir.isDirectory
else
  dir.mkdirs()

fun String.getImageType(): String = BitmapFactory.Options().apply {
  inJustDecodeBounds = true
}.run {
  BitmapFactory.decodeFile(this@getImageType, this)
  // outMimeType is null for a file that is no image; "image/png" gives "png".
  outMimeType?.run {
    if (length > 0)
      substring(6)
    else
      ""
  } ?: ""
}
