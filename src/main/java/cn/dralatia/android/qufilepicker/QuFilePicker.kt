package cn.dralatia.android.qufilepicker

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

/**
 * Built from the fully qualified class name, so the tag stays unique.
 */
val TAG: String = ProxyFragment::class.java.name

/**
 * Picks a document of one of [mimeTypes] through the retained ProxyFragment under TAG.
 */
class QuFilePicker(private val fragmentManager: FragmentManager, private val mimeTypes: List<String>) {

    fun goForResult(): Observable<Uri> = proxy().startDocumentForResult(mimeTypes)

    private fun proxy(): Proxy {
        val found = fragmentManager.findFragmentByTag(TAG) as? ProxyFragment
        if (found != null) {
            return found
        }
        val fragment = ProxyFragment()
        // commitNow attaches synchronously, so the fragment can start the picker right away.
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }
}

fun FragmentActivity.filePicker(mimeTypes: List<String>): QuFilePicker =
    QuFilePicker(supportFragmentManager, mimeTypes)
