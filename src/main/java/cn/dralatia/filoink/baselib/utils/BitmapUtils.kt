package cn.dralatia.filoink.baselib.utils

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * Writes the bitmap to file, as PNG when the name ends in ".png" and as JPEG otherwise.
     * Missing parent folders are created.
     */
    fun saveBitmap2LocalFile(bmp: Bitmap, file: File): File {
        file.parentFile?.mkdirs()
        val format = if (file.name.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use {
            bmp.compress(format, 100, it)
            it.flush()
        }
        return file
    }

    fun saveBitmap2LocalFile(bmp: Bitmap, dir: String, name: String): File =
        saveBitmap2LocalFile(bmp, File(dir, name))
}
