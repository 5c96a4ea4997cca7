/*
 * Immutable MvRx state for the upload centre. taskList starts as Uninitialized, and the activity
 * reacts only once it succeeds.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.hhda.widget.recyclerview.v1.page.PageData

data class ForensicsUploadCentreState(
        val age: Int = 1,
        val taskCount: Int = 0,
        val taskList: Async<PageData> = Uninitialized) : MvRxState
