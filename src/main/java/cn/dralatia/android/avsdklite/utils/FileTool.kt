/*
 * Treats strings as file paths: getFolderName returns the part before the last separator, and
 * makeDirs creates that folder when it is absent.
 */
package cn.dralatia.android.avsdklite.utils

import java.io.File

fun String.makeDirs() {
    val folderPath = getFolderName()
    if (folderPath.isEmpty()) return
    val folder = File(folderPath)
    if (!(folder.exists() && folder.isDirectory)) folder.mkdirs()
}

fun String.getFolderName() : String {
    if (this.isEmpty()) return ""
    val separator = File.separator
    val filePosition = lastIndexOf(separator)
    // "/a/b/c.aac" gives "/a/b"; a bare name without a separator gives "".
    return if (filePosition == -1) "" else substring(0, filePosition)
}
