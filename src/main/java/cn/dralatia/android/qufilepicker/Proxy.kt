package cn.dralatia.android.qufilepicker

import android.net.Uri
import io.reactivex.Observable

interface Proxy {
    /**
     * Opens the document picker for [mimeType] when subscribed; emits the picked Uri.
     */
    fun startDocumentForResult(mimeType: List<String>): Observable<Uri>
}
