/*
 * Immutable form state: the entered name and the RTMP URL request, initially Uninitialized.
 */
package cn.dralatia.filoink.evis_module.screen.form

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class ScreenRecordFormState(val name: String = "", val request: Async<String> = Uninitialized): MvRxState
