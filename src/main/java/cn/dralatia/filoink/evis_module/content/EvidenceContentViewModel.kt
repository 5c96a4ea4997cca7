/*
 * Name and content edits are copied into state as they arrive; submit sends the current pair
 * through the repository on the IO scheduler.
 */
package cn.dralatia.filoink.evis_module.content

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.mvrx.BaseViewModel
import com.blankj.utilcode.util.Utils

class EvidenceContentViewModel(state: EvidenceContentState) :
    BaseViewModel<EvidenceContentState>(state) {
    private val repository = EvidenceContentRepo()

    fun submit() {
        withState { oldState ->
            val app = Utils.getApp()
            // execute writes each Async stage into request, from loading through success or
            // failure, so the view can follow the submission.
            execute(repository.submit(app, oldState.name, oldState.content).subscribeOnIO()) {
                return@execute copy(request = it)
            }
        }
    }

    fun onContentChange(content: String) {
        setState { copy(content = content) }
    }

    fun onNameChange(content: String) {
        setState { copy(name = content) }
    }
}
