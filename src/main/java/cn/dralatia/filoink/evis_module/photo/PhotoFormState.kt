/*
 * Immutable state for the photo upload form: the chosen file, its capture time, the entered name
 * and the upload request status.
 */
package cn.dralatia.filoink.evis_module.photo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import java.io.File

data class PhotoFormState(val file: File? = null,
                          val photoTime: Long? = null,
                          val name: String = "",
                          val request: Async<Any> = Uninitialized) : MvRxState {
    /**
     * True for any non-empty name, even whitespace only; the file is not checked.
     */
    val isBtnEnable
        get() = name.isNotEmpty()
}
