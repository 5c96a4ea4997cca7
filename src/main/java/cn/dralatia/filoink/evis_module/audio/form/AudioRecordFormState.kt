/*
 * Immutable MvRx state for the audio form: the chosen file, the entered name and the upload
 * status.
 */
package cn.dralatia.filoink.evis_module.audio.form

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import java.io.File

data class AudioRecordFormState(
    val file: File? = null,
    val name: String = "",
    val loading: Boolean = false,
    val request: Async<Any> = Uninitialized
) : MvRxState {
    /**
     * True only when a file is set and the name is not empty.
     */
    val isBtnEnable: Boolean get() = file != null && name.isNotEmpty()
}
