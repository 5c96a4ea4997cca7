/*
 * Previews a web screenshot: a Glide thumbnail from the raw URL shows first, and the progress
 * bar's start action asks for storage permission before the view model downloads into outputFile.
 * Progress state from the view model drives render, which swaps the thumbnail for a zoomable view
 * reading that same file once the state is SUCCEED. The download button asks the view model to
 * save the raw URL, and save results become toasts. The output path survives recreation through
 * the instance-state bundle, and route opens the screen with the URL and size extras.
 */
package cn.dralatia.filoink.media_module.largeImage

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ActivityLargeimagePreviewBinding
import cn.dralatia.filoink.media_module.largeImage.progressbar.ProgressBar
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.permission.PermissionUtil
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.didi.drouter.api.DRouter
import java.io.File

/**
 * 网页截屏的图片预览
 */
class WebScreenshotPreviewActivity : BaseActivity() {
    private val viewModel: WebScreenshotPreviewViewModel by viewModel()

    private lateinit var mBinding: ActivityLargeimagePreviewBinding

    override fun createContentView(): View {
        mBinding = ActivityLargeimagePreviewBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Restored in onCreate, filled in when outputFile is first resolved, and written back in
     * onSaveInstanceState.
     */
    private var savedOutputPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the restored path is already in place if outputFile is
        // resolved while the base class runs.
        savedOutputPath = savedInstanceState?.getString(KEY_OUTPUT_PATH)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only once outputFile has been resolved; otherwise a recreated activity builds a
        // new file on first use.
        savedOutputPath?.let { outState.putString(KEY_OUTPUT_PATH, it) }
    }

    /**
     * Lazy, so download and render share one file, kept across activity recreation. The name is the current
     * time to the second plus ".jpg" (14 digits, e.g. "yyyyMMddHHmmss.jpg"). Any file already at
     * that path is deleted and recreated.
     */
    private val outputFile: File by lazy {
        (savedOutputPath?.let { File(it) } ?: createOutputFile()).also { savedOutputPath = it.path }
    }
    /**
     * Gives, for example, <cacheDir>/web-screenshot/<timestamp>.jpg.
     */
    private fun createOutputFile(): File {
        val fileDir = "${File.separator}web-screenshot"
        val dir = applicationContext.cacheDir.toString() + fileDir
        val filename = System.currentTimeMillis().format("yyyyMMddHHmmss") + ".jpg"
        return File(dir, filename).also { FileUtils.createFileByDeleteOldFile(it) }
    }

    override fun initWidget() {
        super.initWidget()

        mBinding.appBar.apply {
            setLeftIcon(R.mipmap.ic_arrow_left)
            onBackClick { finish() }
            setBackgroundColor(Color.BLACK)
        }

        // The thumbnail comes straight from the URL and stays visible until the download state
        // reaches SUCCEED.
        Glide.with(this)
            .load(this.parse(ARG_RAW_URL) as String)
            .into(mBinding.thumbImageView)

        mBinding.progressBar.apply {
            start {
                // The download starts only from the permission callback, so no output file is
                // created unless that callback runs.
                PermissionUtil.requestPermission(
                    this@WebScreenshotPreviewActivity,
                    listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    {
                        // Reading the lazy property here creates or restores the file that render
                        // later reads.
                        val file = outputFile
                        viewModel.download(
                            rawUrl = this@WebScreenshotPreviewActivity.parse(
                                ARG_RAW_URL
                            ) as String, outputFile = file
                        )
                    }
                )
            }
            // Cancelling closes the screen rather than just stopping the download.
            cancel {
                finish()
            }
        }

        // Saving passes the raw URL, not the downloaded file, and rapid repeat taps are throttled.
        mBinding.ivDownload.throttleFirstClick {
            viewModel.save(
                this@WebScreenshotPreviewActivity,
                this.parse(ARG_RAW_URL) as String
            )
        }

        // The size extra is cast to String, and the cast throws if the argument holds another
        // type.
        viewModel.setSize(parse(ARG_SIZE) as String)
    }

    override fun observeVM() {
        super.observeVM()

        viewModel.selectSubscribe(WebScreenshotPreviewState::progress) {
            render(it)
        }

        // Toasts read "Saved to local album" on success and "Save failed" on failure; other
        // request states show nothing.
        viewModel.selectSubscribe(WebScreenshotPreviewState::saveRequest) {
            it.isSuccess { showToast("已保存至本地相册") }
            it.isFail { showToast("保存失败") }
        }
    }

    /**
     * Exactly one of the thumbnail and the scale view is visible for any state.
     */
    private fun render(progress: ProgressBar.State) {
        mBinding.progressBar.setState(progress)
        mBinding.thumbImageView.ifShow { progress !is ProgressBar.State.SUCCEED }
        mBinding.scaleImageView.run {
            ifShow { progress is ProgressBar.State.SUCCEED }
            // Only SUCCEED loads the image, from the same outputFile the download wrote to.
            if (progress is ProgressBar.State.SUCCEED) {
                val uri = Uri.fromFile(outputFile)
                mBinding.scaleImageView.setImage(ImageSource.uri(uri))
            }
        }
    }

    override fun handleStatusBar() {
        BarUtils.setStatusBarColor(this, Color.BLACK)
    }

    override fun getStatusBarMode(): Int = 2

    companion object {
        const val PATH = "/preview/web_preview"
        const val ARG_RAW_URL = "raw_url"
        const val ARG_SIZE = "size"
        private const val KEY_OUTPUT_PATH = "output_path"

        /**
         * For example, route(url, "1080x4000", ctx) opens PATH with both values as extras.
         */
        fun route(url: String, size: String, ctx: Context) {
            DRouter.build(PATH)
                .putExtra(ARG_RAW_URL, url)
                .putExtra(ARG_SIZE, size)
                .start(ctx)
        }
    }
}
