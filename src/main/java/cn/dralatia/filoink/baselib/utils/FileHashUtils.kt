package cn.dralatia.filoink.baselib.utils

import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest

object FileHashUtils {

    /**
     * Lower-case hex SHA-256 of the whole file, read in 1 MB blocks. Null when the file cannot be
     * read.
     */
    fun getFileSHA256ViaRandomAccessFile(file: File): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            RandomAccessFile(file, "r").use { raf ->
                val buffer = ByteArray(1024 * 1024)
                var read = raf.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = raf.read(buffer)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
