/*
 * Drives the forensics form: initType and onNameChange store the category and name, then
 * getRtmpUrl or startForensics reads them, runs a repository call on IO and stores its Async
 * progress.
 */
package cn.dralatia.filoink.evis_module.v2.forensicsform

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import cn.dralatia.filoink.mvrx.BaseViewModel

class ForensicsFormVM(state: ForensicsFormState) : BaseViewModel<ForensicsFormState>(state) {
    private val repo = BaseEvidenceRepo()

    fun initType(type: CategoryType) {
        setState {
            copy(type = type)
        }
    }

    // 获取getRtmpUrl
    fun getRtmpUrl() = withState { state ->
        val name = state.evidenceName
        // Throws if initType was not called first, since type is null by default.
        val type = state.type!!
        execute(
            repo.getRtmpUrl(name, type.type).subscribeOnIO()
        ) {
            // execute reports Loading, then Success or Fail, and each is copied into rtmpRequest.
            copy(rtmpRequest = it)
        }
    }

    // 设置取证名称
    fun onNameChange(evidenceName: String) = setState {
        copy(evidenceName = evidenceName)
    }

    // 开始取证请求
    fun startForensics() = withState { state ->
        val name = state.evidenceName
        val type = state.type!!
        execute(
            repo.startForensics(name, type.type).subscribeOnIO()
        ) {
            copy(startRtmpReq = it)
        }
    }
}
