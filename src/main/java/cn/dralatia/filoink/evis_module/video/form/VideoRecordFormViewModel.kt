package cn.dralatia.filoink.evis_module.video.form

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo

class VideoRecordFormViewModel(state: VideoRecordFormState) : BaseViewModel<VideoRecordFormState>(state) {

    private val repo = BaseEvidenceRepo()

    /**
     * Requests the push address using the name currently in state and the video category type; the
     * push address is stored as request.
     */
    fun requestRtmpUrl() = withState {
        execute(repo.getRtmpUrl(it.name, CategoryType.Video.type).subscribeOnIO().map { it.rtmpUrl }) {
            copy(request = it)
        }
    }

    /**
     * Only updates the name; an rtmpUrl already fetched for the old name is left as it is.
     */
    fun onNameChange(name: String) = setState {
        copy(name = name)
    }

}
