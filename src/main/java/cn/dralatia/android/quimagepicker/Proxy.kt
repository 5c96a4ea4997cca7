package cn.dralatia.android.quimagepicker

import android.net.Uri
import io.reactivex.Observable

interface Proxy {

    fun startCameraForResult(mediaType: MediaType): Observable<Uri>

    fun startGalleryForResult(mediaType: MediaType, mimeType: List<String>): Observable<Uri>
}

interface IImagePicker {
    /**
     * Opens the camera or the gallery when subscribed; emits the Uri of the picture.
     */
    fun goForResult(mediaType: MediaType): Observable<Uri>
}
