/*
 * Holds the evidence name and text being edited, plus the Async status of their submission.
 */
package cn.dralatia.filoink.evis_module.content

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class EvidenceContentState(
    val name: String = "",
    val content: String = "",
    val request: Async<Any> = Uninitialized
) : MvRxState
