/*
 * Runs the camera or the gallery for an Rx caller and delivers one Uri. Each start method records
 * the MediaType and swaps in a fresh PublishSubject, and subscribing launches the matching intent
 * with READ_REQUEST_CODE. onActivityResult reads the stored mediaType to pick the Uri's source:
 * the returned intent's data for Gallery, or the temp file created before launch for Camera. A
 * non-OK result emits nothing.
 */
package cn.dralatia.android.quimagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File

class ProxyFragment : Fragment(), Proxy {

    private var subject: Subject<Uri> = PublishSubject.create()

    /**
     * Set by createOutputUri before the camera starts and read back when its result arrives,
     * because the Camera branch ignores the result intent.
     */
    private var outputFile: File? = null

    private var mediaType: MediaType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            when (mediaType) {
                is MediaType.Gallery -> {
                    resultData?.let {
                        subject.onNext(it.data.parse(context))
                        subject.onComplete()
                    }
                }
                is MediaType.Camera -> {
                    subject.onNext(Uri.fromFile(outputFile))
                    subject.onComplete()
                }
                // No start method has run yet, so there is nothing to emit.
                null -> {}
            }
        }
    }

    override fun startCameraForResult(mediaType: MediaType): Observable<Uri> {
        this.mediaType = mediaType
        subject = PublishSubject.create()
        return subject.doOnSubscribe { performOpenCamera() }
    }

    override fun startGalleryForResult(mediaType: MediaType, mimeType: List<String>): Observable<Uri> {
        this.mediaType = mediaType
        subject = PublishSubject.create()
        return subject.doOnSubscribe { performOpenGallery(mimeType) }
    }

    private fun performOpenGallery(mimeType: List<String>) {
        Intent().apply {
            action = Intent.ACTION_PICK
            type = "image/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeType.toTypedArray())
            startActivityForResult(this, READ_REQUEST_CODE)
        }
    }

    private fun performOpenCamera() {
        Intent().apply {
            action = MediaStore.ACTION_IMAGE_CAPTURE
            putExtra(MediaStore.EXTRA_OUTPUT, createOutputUri())
            startActivityForResult(this, READ_REQUEST_CODE)
        }
    }

    private fun createOutputUri(): Uri {
        val activity = context!!
        // Each capture gets a new, uniquely named jpg in the cache directory, such as
        // from_camera123.jpg.
        val file = File.createTempFile("from_camera", ".jpg", activity.cacheDir)
        outputFile = file
        return getUriFromFile(context, file)
    }

}
