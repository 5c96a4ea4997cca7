/*
 * Holds the face-auth result stream and copies each result it emits into authResult.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect

import cn.dralatia.filoink.mvrx.BaseViewModel
import io.reactivex.disposables.Disposable

class FaceDetectVM(state: FaceDetectState) : BaseViewModel<FaceDetectState>(state) {

    private val repo = FaceAuthRepository()

    private var di : Disposable? = null

    fun startLoop() {
        // Keeps the disposable so that stopLoop can cancel the stream.
        di = execute(repo.startLooper()) { copy(authResult = it) }
    }

    fun stopLoop() {
        di?.dispose()
    }
}
