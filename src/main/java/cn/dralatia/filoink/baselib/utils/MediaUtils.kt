/*
 * Reads media durations and publishes finished files into the shared MediaStore. Both insert
 * methods take the same order: insert a row (from Android Q with IS_PENDING 1, before Q with a
 * DATA path in public storage), copy the file's bytes through a writable file descriptor for that
 * row, then on Q and later clear IS_PENDING. If anything in the copy step throws, the row is
 * deleted again so no empty entry stays behind. All work goes through the application's content
 * resolver, and the object keeps no state.
 */
package cn.dralatia.filoink.baselib.utils

import android.content.ContentValues
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MediaUtils {
    /**
     * 获取媒体文件时长（视频和音频）单位毫秒
     */
    fun getMediaDuration(filePath: String): Int {
        // release in finally frees the native retriever whether reading succeeded or not.
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(filePath)
            // The duration arrives as a string of milliseconds; a missing key gives 0, and a
            // non-numeric value makes toInt throw NumberFormatException, a RuntimeException, which
            // also gives 0.
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: return 0
            return duration.toInt()
        } catch (e: RuntimeException) {
            // A file that is no media has no duration either.
            return 0
        } finally {
            mmr.release()
        }
    }

    /**
     * Copies createdFile into the Video collection. A name containing ".mp3" is tagged audio/mp3
     * and from Q on goes into the Audio table. From Q on, the row goes to the primary external volume.
     * Before Q, DATA points to Movies/Filoink in public storage.
     */
    fun insertMP42MediaStore(createdFile: File) {
        var uriSavedVideo: Uri? = null
        // This is a substring test, so a name like "clip.mp3.mp4" is also treated as audio.
        val isMp3 = createdFile.name.contains(".mp3")
        val filenameIncludeExt = if (isMp3) "audio/mp3" else "video/mp4"
        val resolver = Utils.getApp().contentResolver
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.TITLE, createdFile.name)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, createdFile.name)
            values.put(MediaStore.Video.Media.MIME_TYPE, filenameIncludeExt)
            // DATE_ADDED is stored in seconds, hence the millisecond clock divided by 1000.
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            // IS_PENDING 1 hides the row from other apps until the bytes are written and the flag
            // is cleared at the end.
            values.put(MediaStore.Video.Media.IS_PENDING, 1)
            uriSavedVideo = resolver.insert(if (isMp3) MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) else MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
        } else {
            val directory = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath}/Filoink"
            val file = File(directory, createdFile.name)
            values.put(MediaStore.Video.Media.TITLE, createdFile.name)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, createdFile.name)
            values.put(MediaStore.Video.Media.MIME_TYPE, filenameIncludeExt)
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Video.Media.DATA, file.absolutePath)
            uriSavedVideo = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            values.put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        LogUtils.d("uriSavedVideo", "${uriSavedVideo?.toString()}")
        try {
            // First save the new file to MediaStore
            val pfd = Utils.getApp().contentResolver.openFileDescriptor(uriSavedVideo!!, "w")!!
            var out: FileOutputStream? = null
            var fin: FileInputStream? = null
            try {
                out = FileOutputStream(pfd.fileDescriptor)
                fin = FileInputStream(createdFile)
                val buffer = ByteArray(8192)
                var len = 0
                // Copies in 8 KB chunks; a read result of 0 or -1 ends the loop.
                while ((fin.read(buffer).also { len = it }) > 0) {
                    out.write(buffer, 0, len)
                }
            } finally {
                // Close the streams
                out?.close()
                fin?.close()
                // The descriptor is closed last, after the output stream built on it.
                pfd.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rolls back the row inserted above so a failed copy leaves no entry in the
            // collection.
            uriSavedVideo?.let { resolver.delete(it, null, null) }
            return
        }
        // From Q on, IS_PENDING is reset to 0 so the item shows to other apps. This runs only
        // after the copy succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Values are cleared so the update touches only IS_PENDING and does not rewrite the
            // columns set at insert.
            values.clear()
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            Utils.getApp().contentResolver.update(uriSavedVideo!!, values, null, null)
        }
    }



    /**
     * Same steps as insertMP42MediaStore, but always into the Audio collection with MIME type
     * audio/mp3; before Q the DATA path lies under Music/Filoink in public storage.
     */
    fun insertMP32MediaStore(createdFile: File) {
        var uriSavedAudio: Uri? = null
        val resolver = Utils.getApp().contentResolver
        val values = ContentValues()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Audio.Media.TITLE, createdFile.name)
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, createdFile.name)
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3")
            values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Audio.Media.IS_PENDING, 1)
            uriSavedAudio = resolver.insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
        } else {
            val directory = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath}/Filoink"
            val file = File(directory, createdFile.name)
            values.put(MediaStore.Audio.Media.TITLE, createdFile.name)
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, createdFile.name)
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3")
            values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Audio.Media.DATA, file.absolutePath)
            uriSavedAudio = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
            values.put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        LogUtils.d("uriSavedVideo", "${uriSavedAudio?.toString()}")
        try {
            // First save the new file to MediaStore
            val pfd = Utils.getApp().contentResolver.openFileDescriptor(uriSavedAudio!!, "w")!!
            var out: FileOutputStream? = null
            var fin: FileInputStream? = null
            try {
                out = FileOutputStream(pfd.fileDescriptor)
                fin = FileInputStream(createdFile)
                val buffer = ByteArray(8192)
                var len = 0
                while ((fin.read(buffer).also { len = it }) > 0) {
                    out.write(buffer, 0, len)
                }
            } finally {
                // Close the streams
                out?.close()
                fin?.close()
                pfd.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed copy removes the pending or partly written audio row.
            uriSavedAudio?.let { resolver.delete(it, null, null) }
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            // The Video constant works on the audio row because both collections inherit the same
            // is_pending column name from MediaColumns.
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            Utils.getApp().contentResolver.update(uriSavedAudio!!, values, null, null)
        }
    }

}
