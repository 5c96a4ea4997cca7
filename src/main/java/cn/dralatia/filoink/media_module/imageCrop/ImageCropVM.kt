/*
 * Saves a cropped bitmap to a new file under the app cache on an IO thread and publishes that file
 * through cropRequest.
 */
package cn.dralatia.filoink.media_module.imageCrop

import android.graphics.Bitmap
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.utils.BitmapUtils
import cn.dralatia.filoink.mvrx.BaseViewModel
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import java.io.File

class ImageCropVM(state: ImageCropState) :
    BaseViewModel<ImageCropState>(state) {
    fun cropImage(bmp: Bitmap) {
        // The millisecond prefix gives each crop its own file name.
        val path = "${Utils.getApp().cacheDir.absolutePath}/imgCrop/${System.currentTimeMillis()}temp_crop.jpg"
        FileUtils.createFileByDeleteOldFile(path)
        val f = File(path)
        Observable.just(1).subscribeOnIO()
            .map {
                BitmapUtils.saveBitmap2LocalFile(
                    bmp,
                    f
                )
            }
            .map { f }
            .execute { copy(cropRequest = it) }
    }
}
