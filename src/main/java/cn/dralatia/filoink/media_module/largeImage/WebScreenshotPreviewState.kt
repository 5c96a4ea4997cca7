/*
 * Holds the preview screen's state: a progress bar starting idle, plus the async results of the
 * raw-image download (fractions) and save.
 */
package cn.dralatia.filoink.media_module.largeImage

import cn.dralatia.filoink.media_module.largeImage.progressbar.ProgressBar
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class WebScreenshotPreviewState(
    val progress: ProgressBar.State = ProgressBar.State.IDLE(),
    val seeRawRequest: Async<Float> = Uninitialized,
    val saveRequest: Async<Unit> = Uninitialized
    ) : MvRxState
