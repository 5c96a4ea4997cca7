/*
 * Drives the evidence-file upload screen. setUri and onNameChange write user input into state, and
 * a state subscription derives submitEnable from it. submit checks the file size against the
 * configured limit, then uploads and creates the evidence through the repository. The result,
 * including Loading and failures, is stored in request.
 */
package cn.dralatia.filoink.evis_module.file

import android.net.Uri
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.filoink.baselib.utils.FileUtil
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.content.BaseEvidenceRepo
import cn.dralatia.filoink.mvrx.BaseViewModel
import com.airbnb.mvrx.Loading
import io.reactivex.Observable
import java.math.BigDecimal

class EvidenceFileVM constructor(state: EvidenceFileState) : BaseViewModel<EvidenceFileState>(state) {
    private val repo = BaseEvidenceRepo()

    init {
        // Runs on each state change, so submitEnable is true only while both a non-empty URI and a
        // name are set.
        subscribe {
            setState {
                copy(
                    submitEnable = it.uri.run { this != null && this != Uri.EMPTY } && it.evidenceName.isNotEmpty()
                )
            }
        }
    }

    fun submit() = withState { oldState ->
        if (oldState.uri == null || oldState.uri == Uri.EMPTY || oldState.request is Loading) return@withState
        Observable.just(1)
            .map { FileUtil.getFileSize(oldState.uri) }
            .doOnNext { size ->
                // Reject files larger than the configured limit (in MB, default 10)
                val maxSize = ConfigRepo.config.feeRules?.file?.maxSize ?: 10.0
                // Truncates maxSize to whole MB before converting to bytes, so 10.5 gives 10 *
                // 1024 * 1024 = 10485760.
                val limit = BigDecimal(maxSize).toInt() * 1024 * 1024
                if (size > limit) {
                    // Throwing ends the chain before uploading, and execute stores it as a failed
                    // request.
                    throw NetworkError("存证数据过大提示：存证数据不得超过" + maxSize + "M", -10000)
                }
            }
            .flatMap {
                repo.uploadUriThenCreate(
                    oldState.uri,
                    CategoryType.File.type,
                    oldState.evidenceName
                )
            }.subscribeOnIO().execute { copy(request = it) }
    }

    fun setUri(uri: Uri) {
        setState {
            copy(uri = uri)
        }

        // Looks up the name on an IO thread after storing the URI, and stores a blank name as
        // null.
        Observable.just(uri).subscribeOnIO().doOnNext {
            FileUtil.getFileName(uri)
                .let { fileName ->
                    if (fileName.isNullOrBlank()) null else fileName
                }.run {
                    setState {
                        copy(fileName = this@run)
                    }
                }
        }.subscribe()
    }

    fun onNameChange(content: String) {
        setState {
            copy(
                evidenceName = content
            )
        }
    }
}
