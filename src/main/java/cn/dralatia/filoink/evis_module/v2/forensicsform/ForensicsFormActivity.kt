/*
 * Collects an evidence name for an audio, video or screen forensics session, starts the session
 * through the view model, then opens the matching recording screen. The category arrives under
 * ARG_TYPE from route and is parsed again wherever it is needed. The view model keeps the type and
 * name in ForensicsFormState. Typing a name enables the submit button through a state
 * subscription. Submitting runs a chain of dialogs and permission requests that ends in
 * vm.startForensics, and that request's state drives the progress dialog and, on success,
 * navigation.
 */
package cn.dralatia.filoink.evis_module.v2.forensicsform

import android.Manifest
import android.content.Context
import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createAlertDialog
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.baselib.dto.config.FeeRules
import cn.dralatia.filoink.baselib.dto.forensics.StartForensicsResp
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.FileUtil
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityForensicsFormCommonBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.evis_module.v2.audio.forensics.ForensicsAudioLocalActivity
import cn.dralatia.filoink.evis_module.v2.preview.ForensicsMediaInfo
import cn.dralatia.filoink.evis_module.v2.screen.screenRecord.ForensicsScreenLocalActivity
import cn.dralatia.filoink.evis_module.v2.video.videoRecord.ForensicsLocalVideoRecordActivity
import cn.dralatia.filoink.evis_module.v2.widget.RtmpNoteDialog
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.permission.PermissionUtil
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils

class ForensicsFormActivity : BaseActivity() {

    private lateinit var binding: ActivityForensicsFormCommonBinding

    /**
     * Holds the shared form state. observeVM watches its evidenceName and startRtmpReq fields, and
     * its type is read back with withState before submitting or navigating.
     */
    private val vm: ForensicsFormVM by viewModel()

    /**
     * Created on the first loading state and reused after that, so every request shows and
     * dismisses the same dialog.
     */
    private val progressDialog : QuDialogFragment by lazy {
        createProgressDialog(this,"提交中")
    }

    override fun createContentView(): View {
        binding = ActivityForensicsFormCommonBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The type is handed to the view model before any handler reads it back from state. The submit
     * button starts disabled here and afterwards follows the evidenceName subscription.
     */
    override fun initWidget() {
        renderTipsView()

        val type = parse<CategoryType>(ARG_TYPE)

        vm.initType(type)
        renderAppBar(type, false)
        renderInputWidget(type)
        binding.appBar.onRightBtnClick { onSubmitBtnClick() }
        binding.appBar.onBackClick { finish() }
        binding.forensicsName.contentChanged {
            vm.onNameChange(it)
        }

        binding.appBar.setRightBtnColor(ColorUtils.getColor(R.color.color_app_primary))

        // 视频和录屏需要检测存储空间
        if(type.isSameType(CategoryType.Video) || type.isSameType(CategoryType.Screen))
        // Audio and every other category skip the storage check.
        checkAvailableBlocks()
    }

    private fun renderTipsView() {
        val type = parse<CategoryType>(ARG_TYPE)

        // Audio and video use the test rule set when isVideoNew is set, and screen uses it when
        // isScreenNew is set. A missing rule set or description falls back to fixed text, and any
        // other category shows an empty tip.
        val descp = when(type.type){
            CategoryType.Audio.type-> {
                if(SpfDelight.state.profileState.profile.isVideoNew){
                    ConfigRepo.config.neiceFeeRules?.sound?.descp?:"录音取证最长取证时间为30分钟，超过30分钟将自动结束取证"
                }else{
                    ConfigRepo.config.feeRules?.sound?.descp?:"录音取证最长取证时间为30分钟，超过30分钟将自动结束取证"
                }
            }
            CategoryType.Video.type->{
                if(SpfDelight.state.profileState.profile.isVideoNew){
                    ConfigRepo.config.neiceFeeRules?.video?.descp?:"录像取证最长取证时间为30分钟，超过30分钟将自动结束取证"
                }else{
                    ConfigRepo.config.feeRules?.video?.descp?:"录像取证最长取证时间为30分钟，超过30分钟将自动结束取证"
                }
            }
            CategoryType.Screen.type->{
                var rules : FeeRules?
                if(SpfDelight.state.profileState.profile.isScreenNew){
                    rules = ConfigRepo.config.neiceFeeRules
                }else{
                    rules = ConfigRepo.config.feeRules
                }

                rules?.screen?.descp?:"录屏取证最长取证时间为30分钟，超过30分钟将自动结束取证"
            }
            else -> ""
        }

        binding.feeTips.renderTips(descp)
    }

    /**
     * Free space is compared with a limit equal to the video rule's maxSize times ratio. The
     * test-rule video limit replaces it when isVideoNew holds, and the test-rule screen limit
     * replaces it for screen with isScreenNew. Screen without isScreenNew keeps a video limit.
     * Example: a maxSize of 50 gives a limit of 1000. Free space of 800 shows an alert that closes
     * the page, 2000 shows a warning, and 3000 or more shows nothing.
     */
    private fun checkAvailableBlocks() {
        val type = parse<CategoryType>(ARG_TYPE)

        val ratio = 20

        val feeRules = ConfigRepo.config.feeRules!!

        // 默认老规则
        var maxSize: Double = feeRules.video.maxSize * ratio.toDouble()

        // 取证内测新规则
        if(SpfDelight.state.profileState.profile.isVideoNew){
            val neiceFeeRules = ConfigRepo.config.neiceFeeRules!!
            maxSize = neiceFeeRules.video.maxSize * ratio.toDouble()
        }

        // 录屏新规则
        val screenNew = SpfDelight.state.profileState.profile.isScreenNew
        if(type.isSameType(CategoryType.Screen) && screenNew ){
            val neiceFeeRules = ConfigRepo.config.neiceFeeRules!!
            maxSize = neiceFeeRules.screen.maxSize * ratio.toDouble()
        }

        val blockSize: Long = FileUtil.getAvailableBlocksSize()

        if (blockSize < maxSize) {
            createAlertDialog(
                supportFragmentManager,
                "温馨提示",
                "设备存储空间不足，请清理设备空间后重试",
                "我知道了"
            ) { finish() }.show()
        } else if (blockSize < maxSize * 3) {
            // The shown figure is blockSize divided by 1024 and labelled GB, so 2000 from the
            // example prints as 2.0.
            val size: Float = blockSize.toFloat() / 1024
            val availableBlocksSize = String.format("%.1f", size)

            // Estimated minutes are the space above the limit, halved and divided by ratio: (2000
            // - 1000) / 2 / 20 = 25. Integer truncation can yield zero, which is shown as 1.
            var time: Int = ((blockSize - maxSize) / 2 / ratio).toInt()
            if (time <= 0) {
                time = 1
            }

            createCommonDialog(
                supportFragmentManager,
                "温馨提示",
                "检测到您手机存储空间仅剩余" + availableBlocksSize + "GB，预计可支持取证" + time + "分钟，空间不足将自动结束取证，请注意把控取证时间或清理手机存储空间",
                "暂时取消",
                { finish() },
                positiveText = "继续取证"
            )
                .show()
        }
    }


    /**
     * Does nothing until the type is set and the name is non-blank, matching the button's enabled
     * state. Photo goes to jump2PhotoPage, and screen goes straight to the permission requests.
     * Audio and video first show RtmpNoteDialog and continue only from its callback.
     */
    private fun onSubmitBtnClick() {
        val type = withState(vm) { it.type } ?: return
        val name = withState(vm) { it.evidenceName }

        if(name.isNullOrBlank()) return

        if (type.isSameType(CategoryType.Photo)) jump2PhotoPage()
        else {
            KeyboardUtils.hideSoftInput(this)
            if (type.isSameType(CategoryType.Screen)) {
                getRtmpUrl()
            } else {
                RtmpNoteDialog.showDialog(this){
                    getRtmpUrl()
                }
            }
        }
    }

    /**
     * Requests storage read and write, then location through ForensicsPermissionHelper. The
     * session is started only from inside these nested callbacks.
     */
    private fun getRtmpUrl(){
        PermissionUtil.requestPermission(
            this, listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            {
                ForensicsPermissionHelper.requestLocation(this@ForensicsFormActivity,false){
                    vm.startForensics()
                }
            }
        )
    }

    override fun observeVM() {
        vm.selectSubscribe(
            ForensicsFormState::evidenceName
        ){
            // A blank or whitespace-only name keeps submit disabled. If the type is not yet in
            // state, the update is skipped.
            val enable = it.isNotBlank()
            val type = withState(vm){it.type} ?: return@selectSubscribe
            renderAppBar(type, enable)
        }

        // UniqueOnly keyed by "startRtmpReq" stops a request result that was already handled from
        // being delivered again when the subscription restarts.
        vm.selectSubscribe(
            ForensicsFormState::startRtmpReq,
            deliveryMode = UniqueOnly("startRtmpReq")
        ){
            // Loading shows the progress dialog, and completion dismisses it whether the request
            // succeeded or failed. Failures are passed to handleCommonError.
            it.isLoading { progressDialog.show() }
            it.isComplete { progressDialog.dismiss() }
            it.isFail(::handleCommonError)
            // Navigation uses the type held in state together with the returned session data.
            it.isSuccess {
                val type = withState(vm) { it.type } ?: return@isSuccess
                jump2ForensiscPage(type, it)
            }
        }
    }

    /**
     * The name field gets a label and a hint and starts empty. The type field shows the category
     * title as its value.
     */
    private fun renderInputWidget(type: CategoryType) {
        // 取证名
        val inputState = IFormInput.State(
            "取证名称", "请输入取证名称", null, false
        )
        binding.forensicsName.setState(inputState)

        // 取证类型
        val typeState = IFormInput.State(
            "取证类型", null, type.title, false, false
        )
        binding.forensicsType.setState(typeState)
    }
    private fun renderAppBar(type: CategoryType, enable: Boolean) {
        binding.appBar.setTitle(type.title)
        binding.appBar.setRightBtn("提交", enable)
    }

    private fun jump2PhotoPage() {

    }

    /**
     * Builds ForensicsMediaInfo from the response's forensicsId and GPS fields plus the name in
     * state, then opens the audio, video or screen recorder. Other categories do nothing.
     */
    private fun jump2ForensiscPage(type: CategoryType, resp: StartForensicsResp) {
        KeyboardUtils.hideSoftInput(this)
        val info = ForensicsMediaInfo(resp.forensicsId,
            withState(vm){it.evidenceName},
            resp.gps.formattedAddress,
            resp.gps.latAndLngDesc)
        LogUtils.d("jump2ForensiscPage",resp)
        when (type.type) {
            CategoryType.Audio.type -> {
                ForensicsAudioLocalActivity.route(
                    info
                )
                    .go(this)
            }
            // The video route receives the activity itself rather than returning a builder that is
            // followed by go.
            CategoryType.Video.type -> {
                ForensicsLocalVideoRecordActivity.route(
                    info, this
                )
            }
            CategoryType.Screen.type -> {
                ForensicsScreenLocalActivity.route(
                    info
                )
                    .go(this)
            }
            else -> {}
        }
    }

    companion object {
        const val ARG_TYPE = "ARG_TYPE"

        /**
         * Sends the category under ARG_TYPE to PATH. initWidget, renderTipsView and
         * checkAvailableBlocks each read it back with parse.
         */
        fun route(type: CategoryType,ctx: Context) {
            Router.getInstance()
                .build(PATH)
                .with(ARG_TYPE, type)
                .go(ctx)
        }

        const val PATH = "/forensics/commonForm"
    }
}
