/*
 * Fills the audio form state from the picked file and the typed name, then uploads the file as an
 * Audio entry and tracks progress in request.
 */
package cn.dralatia.filoink.evis_module.audio.form

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import java.io.File

class AudioRecordFormVM(state: AudioRecordFormState) : BaseViewModel<AudioRecordFormState>(state) {

    private val repo = BaseEvidenceRepo()

    fun onNameChange(name: String) {
        setState {
            copy(name = name)
        }
    }

    /**
     * Call setFile first, because the !! throws on a null file; execute writes each Async stage
     * into request.
     */
    fun submit() {
        withState { state ->
            execute(
                repo.uploadFileThenCreate(file = state.file!!, type = CategoryType.Audio.type, name = state.name).subscribeOnIO()
            ) { copy(request = it) }
        }
    }

    fun setFile(parse: File) {
        setState { copy(file = parse) }
    }

}
