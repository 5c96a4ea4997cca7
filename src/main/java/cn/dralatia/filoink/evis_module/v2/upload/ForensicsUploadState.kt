/*
 * Holds the upload screen's state: the upload's async status, the latest progress snapshot, and a
 * task count that starts at zero.
 */
package cn.dralatia.filoink.evis_module.v2.upload

import cn.dralatia.filoink.evis_module.v2.uploadcentre.dto.UploadProgress

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class ForensicsUploadState(
    val uploadState: Async<Int> = Uninitialized,
    val progress: UploadProgress = UploadProgress(),
    val taskCount: Int = 0,
) : MvRxState
