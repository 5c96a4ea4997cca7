/*
 * Holds the upload request's async status, starting Uninitialized.
 */
package cn.dralatia.filoink.evis_module.aipen.draw

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class PenDrawState(val req: Async<Any> = Uninitialized) : MvRxState
