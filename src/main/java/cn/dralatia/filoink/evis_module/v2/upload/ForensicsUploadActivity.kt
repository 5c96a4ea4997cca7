/*
 * Shows upload progress for one audio or video file and lets the user retry or leave. The
 * launching intent carries the category, the media info as a JSON string and the file path. These
 * go to the view model only after the upload service is bound and hands back a binder. Observed
 * state switches between a progress panel and a retry panel, fills in percentage, speed and
 * remaining time while loading, and opens the completion screen on success. Close, the back button
 * and the back key all post the category and return to the main page.
 */
package cn.dralatia.filoink.evis_module.v2.upload

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ActivityForensicsUploadMediaBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadServiceHolder
import cn.dralatia.filoink.mvrx.BaseActivity
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hhda.andcommon.util.ifShow
import com.jeremyliao.liveeventbus.LiveEventBus

class ForensicsUploadActivity : BaseActivity() {

    private val vm: ForensicsUploadVM by viewModel()
    private lateinit var mBinding: ActivityForensicsUploadMediaBinding
    private lateinit var serviceHolder: ForensicsUploadServiceHolder.ServiceHolder
    /**
     * Set in initWidget before any click or observer can read it.
     */
    private lateinit var evisType: CategoryType

    override fun createContentView() =
        ActivityForensicsUploadMediaBinding.inflate(layoutInflater).also {
            mBinding = it
        }.root

    override fun initWidget() {
        super.initWidget()

        // A missing extra defaults to audio, and any value other than audio's picks the video
        // icon.
        val type = intent.getIntExtra(ARG_TYPE, CategoryType.Audio.type)
        evisType = CategoryType.mapper(type)
        val mediaTypeIcon = if (type == CategoryType.Audio.type) R.drawable.ic_forensics_upload_audio
        else R.drawable.ic_forensics_upload_video

        // A missing extra becomes an empty string, which Gson parses to null, so the elvis falls
        // back to a default ForensicsMediaInfo.
        val mediaInfo: ForensicsMediaInfo = intent.getStringExtra(ARG_MEDIA_INFO).let {
            Gson().fromJson<ForensicsMediaInfo>(it ?: "",
                object : TypeToken<ForensicsMediaInfo>() {}.type)
        } ?: ForensicsMediaInfo()
        val filePath = intent.getStringExtra(ARG_KEY_FILE) ?: ""

        // close button
        mBinding.imCloseBtn.throttleFirstClick {
            handleCancelClick()
        }
        mBinding.imMediaType.setImageResource(mediaTypeIcon)
        // Retry resends the same media info, path and type the screen was launched with.
        mBinding.reloadContainer.throttleFirstClick {
            vm.retryTask(mediaInfo, filePath, type)
        }
        // The view model gets the file arguments only from this callback, once the service is
        // bound and its binder delivered.
        serviceHolder = ForensicsUploadServiceHolder.bindService(this) { binder ->
            vm.setBinder(binder, mediaInfo, filePath, type)
        }
        mBinding.uploadBackBtn.throttleFirstClick {
            // Taps are ignored until the binder has been handed to the view model.
            if (vm.mBinder != null)
                handleCancelClick()
        }
    }

    private fun handleCancelClick() {
        // Posted before navigating, so the category is on the bus when the main page comes back.
        LiveEventBus.get<CategoryType>("category_type").post(evisType)
        // CLEAR_TOP with SINGLE_TOP reuses an existing main page and finishes the activities above
        // it, this one included.
        Router.getInstance().build("main").with("pageNum", 1)
            .with("category_type", evisType)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .go(this)
    }

    override fun observeVM() {
        super.observeVM()
        // UniqueOnly stops a stored Success from being delivered again when the activity restarts,
        // which would open the completion screen a second time.
        vm.selectSubscribe(ForensicsUploadState::uploadState, UniqueOnly("uploadState")) {
            // Every state that is not Fail, the initial one included, shows the progress panel.
            if (it is Fail) {
                mBinding.progressbarContainer.ifShow(false)
                mBinding.reloadContainer.ifShow(true)
            } else {
                mBinding.progressbarContainer.ifShow(true)
                mBinding.reloadContainer.ifShow(false)
            }
            if (it is Success) {
                EvisCompleteActivity.route(evisType, false).go(this)
            }
        }
        vm.selectSubscribe(ForensicsUploadState::progress, ForensicsUploadState::uploadState) { progress, uploadState ->
            if (uploadState is Loading) {
                // A zero total is treated as 0 percent instead of dividing by zero. For example,
                // 250 of 1000 bytes gives 250 * 100 / 1000 = 25.
                mBinding.progress.progress = ((if (progress.total == 0L) 0L
                else progress.current * 100 / progress.total)).toInt()
                mBinding.tvUploadSpeed.text = progress.speedStr.ifEmpty { "--" }
                // An empty remaining-time string shows "--". Otherwise the text is a fixed prefix
                // followed by the string.
                progress.remainTimeStr.let {
                    if (it.isEmpty()) mBinding.tvRemainTime.text = "--"
                    else if (it.isEmpty()) mBinding.tvRemainTime.text = "剩余时间大于24小时"
                    else mBinding.tvRemainTime.text = "剩余时间" + it
                }
            } else {
                // Outside Loading, the speed and remaining-time labels are reset to waiting text.
                mBinding.tvUploadSpeed.text = "--"
                mBinding.tvRemainTime.text = "等待上传..."
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back takes the same route as the close button and is consumed, so the default finish
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleCancelClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding made in initWidget.
        ForensicsUploadServiceHolder.onDestroy(serviceHolder)
    }

    companion object {
        const val PATH = "/forensics/media/upload"
        const val ARG_MEDIA_INFO = "ARG_MEDIA_INFO"
        const val ARG_KEY_FILE = "ARG_KEY_FILE"
        const val ARG_TYPE = "ARG_TYPE"

        /**
         * The media info travels as a string from stringify, and initWidget parses it back with
         * Gson. The category is passed as its int value.
         */
        fun route(type: CategoryType, filePath: String, mediaInfo: ForensicsMediaInfo, ctx: Context) {
            DRouter.build(PATH)
                .putExtra(ARG_TYPE, type.type)
                .putExtra(ARG_MEDIA_INFO, mediaInfo.stringify())
                .putExtra(ARG_KEY_FILE, filePath)
                .start(ctx)
        }

    }

}
