/*
 * Holds the cropped-image save request, Uninitialized until cropping starts.
 */
package cn.dralatia.filoink.media_module.imageCrop

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import java.io.File

data class ImageCropState(
    val cropRequest: Async<File> = Uninitialized
) : MvRxState
