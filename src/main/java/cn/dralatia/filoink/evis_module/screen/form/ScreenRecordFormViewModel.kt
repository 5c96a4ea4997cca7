/*
 * Holds the screen-record form state. onNameChange stores the typed name, and requestRtmpUrl reads
 * that name from the current state, fetches an RTMP URL on the IO scheduler and stores the async
 * result in request.
 */
package cn.dralatia.filoink.evis_module.screen.form

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo

class ScreenRecordFormViewModel(state: ScreenRecordFormState) : BaseViewModel<ScreenRecordFormState>(state) {

    private val repo = BaseEvidenceRepo()

    fun requestRtmpUrl() {
        withState { oldState ->
            repo.getRtmpUrl(oldState.name, -4)
                    .subscribeOnIO()
                    .map { it.rtmpUrl }
                    .execute {
                        copy(request = it)
                    }
        }
    }

    fun onNameChange(content: String) {
        setState { copy(name = content) }
    }
}
