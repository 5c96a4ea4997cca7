/*
 * Hosts the form shown before video recording: the typed name goes to the view model's state, and
 * the appbar's start action is enabled only while that name is non-empty. Tapping start runs the
 * permission helper and, on completion, asks the view model for an RTMP url. The request's Async
 * state drives a progress dialog, error handling and, on success, routing to the recording screen
 * with the url. Back from the appbar or the hardware key goes through the same discard check.
 */
package cn.dralatia.filoink.evis_module.video.form

import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.databinding.ActivityForensicsVideoRecordFormBinding
import cn.dralatia.filoink.evis_module.photo.ForensicsPermissionHelper
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState

/**
 *@Description: 录像取证
 */
class VideoRecordFormActivity : BaseActivity() {

    private lateinit var binding: ActivityForensicsVideoRecordFormBinding

    private val viewModel: VideoRecordFormViewModel by viewModel()

    /**
     * Created lazily on first show, so it is only built once a request starts loading.
     */
    val progressDialog: QuDialogFragment by lazy {
        createProgressDialog(this, "加载中...")
    }

    override fun createContentView(): View {
        binding = ActivityForensicsVideoRecordFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()

        // Start begins disabled because the state's name defaults to empty.
        binding.appBar.setState(
            IAppbar.State(
                left = Icons.ARROW_LEFT,
                title = "录像取证",
                right = "开始",
                rightEnable = false
            )
        )
        binding.appBar.onBack {
            ifDropFormData()
        }
        binding.appBar.onSubmit {
            requestPermissionThenSubmit()
        }

        binding.forensicsType.setState(
            IFormInput.State(
                title = "取证类型", content = "录像取证", editable = false
            )
        )

        binding.forensicsName.setState(
            IFormInput.State(
                title = "取证名称", hint = "请输入取证名称"
            )
        )

        binding.forensicsName.contentChanged {
            viewModel.onNameChange(it)
        }
    }

    private fun requestPermissionThenSubmit() {
        // Only the completion callback acts; the permission and denial callbacks are left empty.
        ForensicsPermissionHelper.requestPermissions(
            this,
            isRecording = false,
            doOnPermissionPerform = {},
            doOnPermissionDenied = {},
            doOnCompleted = {
                viewModel.requestRtmpUrl()
            }
        )
    }

    override fun observeVM() {
        // The whole appbar state is rebuilt here, so its left, title and right values must match
        // those set in initWidget.
        viewModel.selectSubscribe(this, VideoRecordFormState::name) {
            val btnEnable = withState(viewModel) {
                it.isBtnEnable()
            }

            binding.appBar.setState(
                IAppbar.State(
                    left = Icons.ARROW_LEFT,
                    title = "录像取证",
                    right = "开始",
                    rightEnable = btnEnable
                )
            )
        }

        // UniqueOnly delivers each request state once, so a lifecycle restart does not repeat
        // navigation or errors.
        viewModel.selectSubscribe(this, VideoRecordFormState::request, UniqueOnly("request")) {
            it.isSuccess { url-> toVideoRecord(url)}
            it.isLoading { progressDialog.show()}
            it.isComplete { progressDialog.hide() }
            it.isFail { throable -> handleCommonError(throable) }
        }
    }

    /**
     * Returning true consumes the back key, so leaving depends only on ifDropFormData.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK) {
        ifDropFormData()
        true
    } else super.onKeyDown(keyCode, event)

    private fun ifDropFormData() {
        withState(viewModel){
            // With an empty name there is nothing to lose, so it closes at once; otherwise it
            // closes only on the dialog's positive button.
            if (it.name.isEmpty()) {
                close()
            } else {
                createCommonDialog(this, "确认退出", "退出后，该录像取证将无法保留，是否确认退出？", positiveCallback = {
                    close()
                }).show()
            }
        }

    }

    fun toVideoRecord(url: String){
        // The recording screen reads the url under the key "url".
        Router.getInstance().build("forensics_video_record").with("url", url) .go(this)
        close()
    }

    fun close(){
        QuActivityManager.INSTANCE.finishActivity()
    }

    companion object {
        const val PATH = "video_record_form"
    }
}
