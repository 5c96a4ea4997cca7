/*
 * Gathers file helpers: reading a size or name for a Uri, packing a folder into a zip either
 * recursively or as uncompressed top-level entries, unpacking a zip into a folder, deleting file
 * trees and reading free space on the data partition. Both zipEvidence overloads open a
 * ZipOutputStream and hand it to the recursive compress, which writes one entry per file; the
 * source is deleted through deleteFile only afterwards. unZipFiles checks each entry's target
 * against the canonical destination with isInsideDir before it writes anything. The object keeps
 * no mutable state and reaches Android services through Utils.getApp().
 */
package cn.dralatia.filoink.baselib.utils

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.OpenableColumns
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.commons.compress.archivers.ArchiveEntry
import org.apache.commons.compress.archivers.zip.Zip64Mode
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream
import org.apache.commons.compress.utils.IOUtils

object FileUtil {
    private const val TAG = "FileUtil"
    /**
     * Chunk size in bytes used by compress when copying each file into the zip.
     */
    private const val BUFFER_SIZE = 2048

    fun getFileSize(uri: Uri): Long {
        // A string starting with "/" is taken as a plain file path, not a content Uri;
        // File.length() then gives 0 for a file that does not exist.
        if (uri.toString().startsWith("/")) {
            File(uri.toString()).also { file ->
                return file.length()
            }
        } else {
            LogUtils.d(uri.toString())
            // Other Uris go through the content resolver; size stays 0 when the cursor is null,
            // has no rows or lacks the SIZE column.
            val c = Utils.getApp().contentResolver.query(uri, null, null, null, null)
            var size = 0L
            c?.use {
                if (!it.moveToFirst()) return@use
                val displayName =
                    it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                // Only the first row is read, and a negative index means the provider does not
                // offer OpenableColumns.SIZE.
                if (sizeIndex >= 0) size = it.getLong(sizeIndex)
            }
            return size
        }
    }

    fun getFileName(uri: Uri): String? {
        var name: String? = null
        try {
            // The DocumentFile name is tried first for document Uris; any throwable is swallowed
            // so the method falls back instead of failing.
            if (DocumentFile.isDocumentUri(Utils.getApp(), uri)) {
                name = DocumentFile.fromSingleUri(Utils.getApp(), uri)?.name
            }
        } catch (e: Throwable) {

        }
        if (name == null) {
            try {
                // Fallback resolves the Uri to a File through UriUtils; null is returned when both
                // ways give nothing or throw.
                name = UriUtils.uri2File(uri)?.name
            } catch (e: Throwable) {

            }
        }
        return name
    }

    /**
     * Writes srcDir into a zip file at outPath, and closing zipOut in finally also finishes the
     * archive. Any exception, such as an unwritable outPath or a failing entry, is wrapped in a
     * RuntimeException. The returned string is always srcDir with ".zip" appended, whatever
     * outPath is, e.g. srcDir "/a/b" gives "/a/b.zip".
     */
    fun zipEvidence(srcDir: String, outPath: String?, keepDirStructure: Boolean, isDelSrc: Boolean): String {
        val start = System.currentTimeMillis()
        var fOut: FileOutputStream? = null
        var zipOut: ZipOutputStream? = null
        try {
            fOut = FileOutputStream(outPath)
            zipOut = ZipOutputStream(fOut)
            val file = File(srcDir)
            val fileName = file.name
            // The root entry name is the source's own name, so a folder "logs" gives entries under
            // "logs/" when keepDirStructure is true.
            compress(file, zipOut, fileName, keepDirStructure)
            val end = System.currentTimeMillis()
            // The source is deleted only after compress returned without throwing.
            if (isDelSrc) {
                deleteFile(file)
            }
        } catch (e: Exception) {
            throw RuntimeException("zip error from ZipUtils", e)
        } finally {

            if (zipOut != null) {
                try {
                    zipOut.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

        }
        return "$srcDir.zip"
    }

    /**
     * Same steps as the path overload but writes into a caller-supplied stream; closing zipOut in
     * finally also closes out, so the caller cannot write to it afterwards.
     */
    fun zipEvidence(
        srcDir: String,
        out: OutputStream?,
        keepDirStructure: Boolean,
        isDelSrc: Boolean
    ): String {
        val start = System.currentTimeMillis()
        var zipOut: ZipOutputStream? = null
        try {
            zipOut = ZipOutputStream(out)
            val file = File(srcDir)
            file.name
            val fileName = file.name
            compress(file, zipOut, fileName, keepDirStructure)
            val end = System.currentTimeMillis()
            if (isDelSrc) {
                deleteFile(file)
            }
        } catch (e: Exception) {
            throw RuntimeException("zip error from ZipUtils", e)
        } finally {
            if (zipOut != null) {
                try {
                    zipOut.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

        }
        return "$srcDir.zip"
    }

    /**
     * Recursive writer. The first call passes the root's own name. With keepDirStructure true, entry names keep
     * the folder path, e.g. root "a" holding "b/c.txt" gives "a/b/c.txt". With keepDirStructure false, every file
     * is stored under its bare name, so nesting is flattened.
     */
    private fun compress(
        sourceFile: File,
        zos: ZipOutputStream,
        name: String,
        keepDirStructure: Boolean
    ) {
        val buf = ByteArray(BUFFER_SIZE)
        if (sourceFile.isFile) {
            // 压缩单个文件
            // 创建一个新的 zip 实体(文件在压缩文件中的路径)
            var fis: FileInputStream? = null
            try {
                zos.putNextEntry(ZipEntry(name))
                // 复制文件到 zip 输出流中
                fis = FileInputStream(sourceFile)
                var len = fis!!.read(buf)
                // Copies in BUFFER_SIZE chunks until read reports end of file with -1.
                while (len != -1) {
                    zos.write(buf, 0, len)
                    len = fis.read(buf)
                }
                zos.closeEntry()
            } catch (e: IOException) {
                // An IO error on one file is printed and rethrown, which stops the walk.
                e.printStackTrace()
                throw e
            } finally {
                // 关闭输入流
                if (fis != null) {
                    try {
                        fis.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        } else {
            // 如果是一个文件夹
            val listFiles = sourceFile.listFiles()
            // listFiles gives null for an unreadable folder, which is handled the same as an empty
            // one. An empty folder gets a "name/" entry only when keepDirStructure is true.
            if (listFiles == null || listFiles.isEmpty()) {
                // 空文件夹的处理
                if (keepDirStructure) {
                    try {
                        // The trailing slash marks the entry as a folder in the zip format.
                        zos.putNextEntry(ZipEntry("$name/"))
                        zos.closeEntry()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            } else {
                // 非空文件夹的处理
                for (file in listFiles) {
                    if (keepDirStructure) {
                        compress(file, zos, name + "/" + file.name, keepDirStructure)
                    } else {
                        // Flattened names can collide: two files named "x.txt" in different
                        // subfolders both map to entry "x.txt", and ZipOutputStream rejects the
                        // second with a ZipException, which is an IOException and so ends the
                        // walk.
                        compress(file, zos, file.name, keepDirStructure)
                    }
                }
            }
        }
    }

    /**
     * Folders are emptied depth-first before they are removed, since File.delete only removes
     * empty folders. The result is the outcome of the last delete call made, so true does not mean
     * every file went, and a missing plain file leaves res unchanged.
     */
    fun deleteFile(vararg files: File): Boolean {
        var res = false
        for (file in files) {
            if (file.isDirectory) {
                deleteFile(*file.listFiles())
                res = file.delete()
            } else if (file.exists()) {
                res = file.delete()
            }
        }
        return res
    }

    @Throws(IOException::class)
    fun unZipFiles(zipPath: String?, descDir: String) {
        // Wraps the path in a File and delegates to the File overload.
        unZipFiles(File(zipPath), descDir)
    }

    @Throws(IOException::class)
    fun unZipFiles(zipFile: File?, descDir: String) {
        val zip: ZipFile
        // From API 24 entry names are decoded as GBK; older versions use ZipFile's default
        // charset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            zip = ZipFile(zipFile, Charset.forName("GBK"))
        } else {
            zip = ZipFile(zipFile)
        }
        try {
            val pathFile = File(descDir)
            // The destination is created up front so its canonical path below points at a real
            // folder.
            if (!pathFile.exists()) {
                pathFile.mkdirs()
            }
            // The base is made canonical once; every entry's target is compared with it, so a name
            // such as "../x" that resolves outside descDir stops the whole extraction with an
            // IOException.
            val canonicalBase = pathFile.canonicalPath
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement() as ZipEntry
                val zipEntryName = entry.name
                val outPath = (descDir + "/" + zipEntryName).replace("\\*".toRegex(), "/")
                if (!isInsideDir(canonicalBase, File(outPath))) {
                    throw IOException("Zip entry is outside of the target dir: $zipEntryName")
                }
                // Parent folders come from the text before the last "/", e.g. "out/a/b.txt"
                // creates "out/a".
                val file = File(outPath.substring(0, outPath.lastIndexOf('/')))
                if (!file.exists()) {
                    file.mkdirs()
                }
                val outFile = File(outPath)
                // A folder entry such as "a/" resolves to the folder made just above and is
                // skipped; file entries overwrite any existing file at their path.
                if (outFile.isDirectory) {
                    continue
                }
                zip.getInputStream(entry).use { `in` ->
                    FileOutputStream(outPath).use { out ->
                        val buf1 = ByteArray(1024)
                        var len: Int
                        // Copies in 1 KB chunks; use closes both streams even when a read or write
                        // throws.
                        while (`in`.read(buf1).also { len = it } > 0) {
                            out.write(buf1, 0, len)
                        }
                    }
                }
            }
        } finally {
            zip.close()
        }
    }

    private fun isInsideDir(canonicalBase: String, file: File): Boolean {
        val path = file.canonicalPath
        // The separator is appended before the prefix test so a sibling such as "/data/out2" is
        // not taken as inside "/data/out"; the base itself also counts as inside.
        val prefix = if (canonicalBase.endsWith(File.separator)) canonicalBase else canonicalBase + File.separator
        return path == canonicalBase || path.startsWith(prefix)
    }

    /**
     *
     * 不压缩方式压缩文件
     *
     * @param targetDirPath    目标待压缩文件夹路径
     * @param targetZipPath    压缩输出路径(压缩文件名称)
     */
    fun zipFolderByStored(targetDirPath: String, targetZipPath: String) {
        val start = System.currentTimeMillis()  //记录方法开始执行时间
        val targetDirectory = File(targetDirPath)

        val zipFile = File(targetZipPath)

        // Returns without creating a zip when the target is not a folder or cannot be listed.
        val files = targetDirectory.listFiles() ?: return

        //建立 zip文件输出流
        val zipOutputStream = ZipArchiveOutputStream(zipFile)
        try {
            zipOutputStream.setUseZip64(Zip64Mode.AsNeeded)
            // STORED writes entries without compression, and Zip64 records are added only when
            // sizes or counts pass the classic zip limits.
            zipOutputStream.setMethod(ZipArchiveEntry.STORED)

            //循环写入文件
            for (file in files) {
                // Only the top level is packed: subfolders and their contents are skipped, and
                // entry names carry no folder path.
                if (file.exists() && !file.isDirectory) {
                    //添加zip入口
                    zipOutputStream.putArchiveEntry(ZipArchiveEntry(file, file.name) as ArchiveEntry)
                    FileInputStream(file).use { IOUtils.copy(it as InputStream, zipOutputStream as OutputStream) }
                    zipOutputStream.closeArchiveEntry()
                    zipOutputStream.flush()
                }
            }
            zipOutputStream.finish()
            zipOutputStream.close()
            val end = System.currentTimeMillis()
            Log.i(TAG, "$targetZipPath 压缩完成，耗时：${end - start} ms")
        } catch (e: IOException) {
            e.printStackTrace()
            // No broken archive is left: the caller's hash is then null and it shows "文件压缩失败".
            IOUtils.closeQuietly(zipOutputStream)
            zipFile.delete()
        } finally {
            // Runs on every path, so the stream is closed even after an error; closeQuietly
            // ignores the IOException a second close could raise.
            IOUtils.closeQuietly(zipOutputStream)
        }
    }

    /**
     * 获得手机内存剩余容量，即可用大小
     *
     * @return 相差容量单位M
     */
    fun getAvailableBlocksSize(): Long {
        // Free space is available blocks times block size, cut to whole megabytes by integer
        // division, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000 / 1024 / 1024 = 3906.
        val stat = StatFs(Environment.getDataDirectory().path)
        // 获取单个数据块的大小(Byte)
        val blockSize = stat.blockSizeLong
        // 空闲的数据块的数量
        val availableBlocks = stat.availableBlocksLong
        // 空闲大小
        val size = (availableBlocks * blockSize) / 1024 / 1024  //单位M
        LogUtils.d("size $size")
        return size
    }
}
