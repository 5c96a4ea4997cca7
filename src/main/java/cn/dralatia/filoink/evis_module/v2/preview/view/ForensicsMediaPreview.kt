/*
 * Previews a media file by switching between an audio container and a video container. For video,
 * a coroutine on the caller's lifecycle scope grabs a frame on the IO dispatcher. It then shows
 * that frame with Glide and draws a blurred copy behind it. The layout is inflated and attached
 * once at construction.
 */
package cn.dralatia.filoink.evis_module.v2.preview.view

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import cn.dralatia.android.quuikit.imageloader.GlideApp
import cn.dralatia.filoink.databinding.ViewForensicsMediaPreviewBinding
import com.hhda.andcommon.util.ifShow
import java.io.File
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForensicsMediaPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private lateinit var mBinding: ViewForensicsMediaPreviewBinding

    init {
        mBinding = ViewForensicsMediaPreviewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun renderAudio(file: File) {
        mBinding.audioContainer.ifShow(true)
        mBinding.videoContainer.ifShow(false)
    }

    fun renderVideo(file: File, lifecycleScope: LifecycleCoroutineScope) {
        mBinding.audioContainer.ifShow(false)
        mBinding.videoContainer.ifShow(true)

        // The coroutine is tied to the caller's lifecycle and resumes on Main. This lets the later
        // Glide and Blurry calls touch views safely after the IO work.
        lifecycleScope.launch(Dispatchers.Main) {
            val videoThumb = withContext(Dispatchers.IO) {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(file.absolutePath)
                    // Only grab a frame when the file reports a duration
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.let {
                            // 500 * 1000L is microseconds, so this asks for about 0.5 s in.
                            // OPTION_CLOSEST_SYNC returns the nearest sync frame, which may not be
                            // exactly 0.5 s.
                            return@let mediaMetadataRetriever.getFrameAtTime(
                                500 * 1000L,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                            )
                        }
                } catch (e: RuntimeException) {
                    // A bad path or unreadable file makes the block yield null, so no thumbnail is
                    // shown.
                    null
                } finally {
                    // The finally block releases the retriever on every path, success or failure.
                    mediaMetadataRetriever.release()
                }
            }

            GlideApp.with(mBinding.imVideoThumb)
                .load(videoThumb)
                .into(mBinding.imVideoThumb)

            // The blurred background is drawn only when a frame was actually extracted.
            videoThumb?.let {
                Blurry.with(mBinding.videoContainer.context)
                    .sampling(8)
                    .radius(12)
                    .from(Bitmap.createBitmap(it))
                    .into(mBinding.videoBlurBg)
            }
        }
    }

    /**
     * Returns the live play button view inside the inflated layout.
     */
    fun getPlayBtn(): View = mBinding.imPlayBtn
}
