/*
 * Hosts the audio-recording evidence form, which shows a read-only type field and an editable name
 * field and feeds name edits and the launch file into AudioRecordFormVM. Submit first asks for
 * permissions through ForensicsPermissionHelper and only then calls the view model. State
 * subscriptions turn the file and name into the app bar's enabled flag, and turn the loading and
 * request fields into the progress dialog. A successful request routes to the completion page. The
 * app bar's back action and the hardware back key both go through ifDropFromData.
 */
package cn.dralatia.filoink.evis_module.audio.form

import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.databinding.ActivityForensicsAudioFormBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.photo.ForensicsPermissionHelper
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import java.io.File

/**
 * 录音取证表单页
 */
class AudioRecordFormActivity : BaseActivity() {
    companion object {
        const val PATH = "forensics_audio_form"
    }

    private lateinit var binding: ActivityForensicsAudioFormBinding

    private val viewModel: AudioRecordFormVM by viewModel()

    /**
     * Lazy, so one dialog is built on first use and shared by the loading and request
     * subscriptions.
     */
    private val progressDialog: QuDialogFragment by lazy {
        createProgressDialog("提交中")
    }

    override fun createContentView(): View {
        binding = ActivityForensicsAudioFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.setState(IAppbar.State(Icons.ARROW_LEFT, "录音取证", "提交"))
        binding.appBar.onBack { ifDropFromData() }
        binding.appBar.onSubmit {
            checkPermissionThenSubmit()
        }

        binding.forensicsType.setState(
            IFormInput.State(
                "取证类型",
                content = "录音取证",
                editable = false
            )
        )
        binding.forensicsName.setState(
            IFormInput.State(
                "取证名称",
                hint = "请输入取证名称",
            )
        )

        binding.forensicsName.contentChanged {
            viewModel.onNameChange(it)
        }
    }

    /**
     * Only the last callback submits; the two empty lambdas do nothing, so submit runs only when
     * the helper invokes that last callback.
     */
    private fun checkPermissionThenSubmit() = ForensicsPermissionHelper.requestPermissions(
        this,
        false,
        {},
        {},
        { viewModel.submit() }
    )

    override fun initData() {
        // The file comes from the route's "file" parameter; a null result stays null, while a
        // value of another type would throw ClassCastException on the cast.
        viewModel.setFile(parse("file") as File?)
    }

    override fun observeVM() {
        // Fires whenever file or name changes and re-reads the whole state, because isBtnEnable is
        // derived from it, then passes it as the fourth argument of the rebuilt app bar state.
        viewModel.selectSubscribe(
            this,
            AudioRecordFormState::file,
            AudioRecordFormState::name
        ) { _, _ ->
            val enable = withState(viewModel) { it.isBtnEnable }
            findViewById<FLAppBar>(R.id.app_bar).setState(
                IAppbar.State(
                    Icons.ARROW_LEFT,
                    "录音取证",
                    "提交",
                    enable
                )
            )
        }

        viewModel.selectSubscribe(this, AudioRecordFormState::loading) {
            if (it) progressDialog.show() else progressDialog.hide()
        }

        // UniqueOnly keeps an already delivered request value from firing again when the
        // subscription restarts, so success navigates only once.
        viewModel.selectSubscribe(this, AudioRecordFormState::request, UniqueOnly("request")) {
            it.isLoading { progressDialog.show() }
            it.isComplete { progressDialog.hide() }
            it.isFail(::handleCommonError)

            it.isSuccess { toComplete() }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity is not finished by default;
        // ifDropFromData decides instead.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifDropFromData()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun ifDropFromData() = withState(viewModel) {
        // With no name and no file there is nothing to lose, so the page closes at once; otherwise
        // the dialog's positive action closes it.
        if (it.name.isEmpty() && it.file == null) {
            close()
        } else {
            createCommonDialog(
                "确认退出", "退出后，您的录音将无法保留，是否确认退出？",
                positiveCallback = { close() }).show()
        }
    }

    private fun toComplete() = EvisCompleteActivity.route(CategoryType.Audio).go(this)

    /**
     * Finishes every activity QuActivityManager tracks except the one keyed "main", not only this
     * page.
     */
    private fun close() = QuActivityManager.INSTANCE.finishAllActivityExcept("main")
}
