/*
 * Captures a view as a bitmap, writes it as a PNG under the app cache directory, and uploads that
 * file through the evidence repository. The upload result is folded into state through execute.
 */
package cn.dralatia.filoink.evis_module.aipen.draw

import android.view.View
import androidx.core.view.drawToBitmap
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.utils.BitmapUtils
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import cn.dralatia.filoink.mvrx.BaseViewModel
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable

class AiPenDrawVM(state: PenDrawState) : BaseViewModel<PenDrawState>(state) {

    val repo = BaseEvidenceRepo()

    fun submit(view: View) {
        val path = Utils.getApp().cacheDir.toString() + "/temp/draw"
        // drawToBitmap runs right away on the calling thread, because just() takes an already
        // computed value. The view must already be laid out. Only the save and upload steps follow
        // subscribeOnIO.
        val observable = Observable.just(view.drawToBitmap())
            .subscribeOnIO()
            .map {
                BitmapUtils.saveBitmap2LocalFile(it, path, "aiPen.png")
            }
            .flatMap { file ->
                repo.uploadAiPen(file)
            }

        // The reducer puts the upload result into the state's first copy parameter.
        execute(observable) { state, it -> state.copy(it) }
    }

}
