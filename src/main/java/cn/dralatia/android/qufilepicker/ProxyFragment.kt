/*
 * Turns the system document picker into an Observable. Each startDocumentForResult call swaps in a
 * fresh PublishSubject, and subscribing to it launches ACTION_OPEN_DOCUMENT with request code 1.
 * onActivityResult then emits the picked Uri and completes; a cancelled or non-OK result emits
 * nothing.
 */
package cn.dralatia.android.qufilepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@RequiresApi(Build.VERSION_CODES.KITKAT)
class ProxyFragment : Fragment(), Proxy {

    private var subject: Subject<Uri> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained so the pending subject survives configuration changes until the result returns.
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            resultData?.let {
                subject.onNext(handleUri(it.data))
                subject.onComplete()
            }
        }
    }

    override fun startDocumentForResult(mimeType: List<String>): Observable<Uri> {
        subject = PublishSubject.create()
        // Because the picker launches on subscribe, an observer is already attached when the
        // result is emitted.
        return subject.doOnSubscribe { performFileSearch(mimeType) }
    }

    private fun performFileSearch(mimeType: List<String>) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType.toTypedArray())
        startActivityForResult(intent, 1)
    }

    private fun handleUri(uri: Uri?): Uri {
        // A null data Uri becomes Uri.EMPTY, so onNext never receives null.
        return uri ?: Uri.EMPTY
    }

}
