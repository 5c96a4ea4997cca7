/*
 * Holds the evidence-file screen's chosen file URI, upload request status, entered name, derived
 * submit flag and display file name.
 */
package cn.dralatia.filoink.evis_module.file

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class EvidenceFileState(
    val uri: Uri? = null,
    val request: Async<Any> = Uninitialized,
    val evidenceName: String = "",
    val submitEnable: Boolean = false,
    val fileName: String? = null
) : MvRxState
