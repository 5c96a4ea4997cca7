package cn.dralatia.android.quimagepicker

import android.content.ContentValues.TAG
import android.net.Uri
import io.reactivex.Observable

class QuImagePicker private constructor(
    private val source: Source,
    private val mimeType: List<String>
) : IImagePicker {

    private constructor(builder: Builder) : this(
        source = builder.source,
        mimeType = builder.mimeType
    )

    /**
     * Created once at construction, so the fragment lookup runs once per picker.
     */
    private val proxy = createProxy()

    private fun createProxy(): Proxy {
        val fragmentManager = source.fragmentManager
        val activity = fragmentManager.findFragmentByTag(TAG)
        var fragment = activity as? ProxyFragment?
        if (fragment == null) fragment = ProxyFragment()
        // Only a fragment that is not yet added gets committed; commitNow attaches it before the
        // first request starts an activity.
        if (!fragment.isAdded) {
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        }
        return fragment
    }

    override fun goForResult(mediaType: MediaType): Observable<Uri> {
        return when (mediaType) {
            is MediaType.Camera -> {
                proxy.startCameraForResult(mediaType)
            }
            is MediaType.Gallery -> {
                proxy.startGalleryForResult(mediaType, mimeType)
            }
        }
    }

    class Builder(val source: Source) {

        var mimeType: List<String> = listOf("image/*")
            private set

        fun setMimeType(mimeType: List<String>): Builder {
            this.mimeType = mimeType
            return this
        }

        fun build(): QuImagePicker {
            return QuImagePicker(this)
        }

    }

}
