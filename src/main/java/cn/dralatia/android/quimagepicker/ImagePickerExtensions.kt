package cn.dralatia.android.quimagepicker

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qupermission.ActivitySource
import java.io.File

/**
 * Shared by the camera and the gallery request; the proxy tells them apart by media type.
 */
const val READ_REQUEST_CODE = 43

/**
 * The picked gallery Uri as it is, Uri.EMPTY when the result carries none.
 */
fun Uri?.parse(context: Context?): Uri = this ?: Uri.EMPTY

/**
 * A content Uri for [file] from ImageLibFileProvider; the authority is declared in the manifest as
 * the package name + ".imagelib.provider".
 */
fun getUriFromFile(context: Context?, file: File): Uri {
    val ctx = checkNotNull(context)
    return FileProvider.getUriForFile(ctx, ctx.packageName + ".imagelib.provider", file)
}

fun FragmentActivity.imagePicker(mimeTypes: List<String>): IImagePicker =
    QuImagePicker.Builder(ActivitySource(this)).setMimeType(mimeTypes).build()
