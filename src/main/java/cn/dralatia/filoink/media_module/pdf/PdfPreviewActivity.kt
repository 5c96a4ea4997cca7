/*
 * Downloads a PDF from a URI passed in the launching intent to a cache file, then renders it. The
 * activity acts as the download's progress listener: update and failed are its callbacks, and
 * rendering starts when update reports done. The back button detaches the listener before
 * finishing, and onDestroy closes the renderer.
 */
package cn.dralatia.filoink.media_module.pdf

import android.content.Context
import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.baselib.utils.download.Download
import cn.dralatia.filoink.baselib.utils.download.ProgressListener
import cn.dralatia.filoink.databinding.ActivityPdfPreviewBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.rajat.pdfviewer.PdfQuality
import java.io.File

class PdfPreviewActivity : BaseActivity(), ProgressListener {

    /**
     * One fixed path shared by every preview, so each download overwrites the previous file.
     */
    private val filePath =
        "${Utils.getApp().cacheDir.absolutePath}/temp/pdfPreview/temp.pdf"

    companion object {
        /**
         * Opens this activity through the router, passing the URI under ARG_PDF_URI, which
         * downloadPdf reads back with parse.
         */
        fun route(ctx: Context, uri: String) {
            Router.getInstance()
                .build(PATH)
                .with(ARG_PDF_URI, uri)
                .go(ctx)
        }

        const val ARG_PDF_URI = "ARG_PDF_URI"
        const val PATH = "/pefPreview"
    }

    private lateinit var binding: ActivityPdfPreviewBinding

    /**
     * Set by downloadPdf, which initWidget calls immediately after registering the back handler
     * that reads it.
     */
    lateinit var downloadT: Download

    override fun createContentView(): View {
        binding = ActivityPdfPreviewBinding.inflate(layoutInflater)

        return binding.root
    }


    override fun initWidget() {

        binding.appBar.onBackClick {
            downloadT.setProgressListener(null)
            finish()
        }
        downloadPdf()
    }

    private fun downloadPdf() {

        // Clears any file left by an earlier preview and creates a fresh one before the download
        // writes to it.
        FileUtils.createFileByDeleteOldFile(filePath)
        downloadT =
            Download(
                parse(
                    activity = this,
                    extraKey = ARG_PDF_URI
                ),
                lifecycle = lifecycle,
                targetFilePaty = filePath
            )

        LogUtils.dTag("downloadUrl", parse<String>(
            activity = this,
            extraKey = ARG_PDF_URI))

        downloadT.setProgressListener(this)
        downloadT.run()

    }

    /**
     * Intermediate byte counts are ignored; only the completion callback triggers rendering of the
     * file at filePath.
     */
    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (done) {
            initPdfViewerWithPath(File(filePath))
        }
    }

    override fun failed() {
        showToast("pdf 加载失败，请重试")
    }

    private fun initPdfViewerWithPath(file: File) {

        // Errors while opening the file are caught, so an unreadable file shows the same toast as
        // a failed download instead of crashing.
        try {
            binding.pdfView2.initWithFile(file, PdfQuality.NORMAL)
        } catch (e: Exception) {
            showToast(
                "pdf 加载失败，请重试"
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.pdfView2.closePdfRender()
    }
}
