/*
 * Holds the entered name and the url request; start is enabled once the name is non-empty.
 */
package cn.dralatia.filoink.evis_module.video.form

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class VideoRecordFormState(
    val name: String = "",    //取证名称
    val request: Async<String> = Uninitialized
) : MvRxState {
    fun isBtnEnable(): Boolean = name.isNotEmpty()
}
