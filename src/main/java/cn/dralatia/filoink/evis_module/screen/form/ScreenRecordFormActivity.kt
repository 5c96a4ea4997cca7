/*
 * Form screen that starts a screen-recording forensics session. The typed name goes to the view
 * model, and the state's name drives whether the app bar's Submit is enabled. Submit first asks
 * for permissions and then has the view model fetch an RTMP URL. The Async request state then
 * drives the progress dialog and error handling, and on success opens
 * ForensicsScreenRecordActivity with that URL. Leaving through the app bar asks for confirmation
 * once a name has been typed.
 */
package cn.dralatia.filoink.evis_module.screen.form

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.photo.ForensicsPermissionHelper
import cn.dralatia.filoink.evis_module.screen.screenRecord.ForensicsScreenRecordActivity

import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState

class ScreenRecordFormActivity : BaseActivity() {
    companion object {
        const val PATH = "screen_record_form"
    }

    private val viewModel by viewModel<ScreenRecordFormViewModel>()

    private val progressDialog by lazy { createProgressDialog(this, "加载中...") }

    /**
     * Only the last of the three callbacks does anything: it triggers the RTMP URL request, whose
     * result arrives through the request subscription in observeVM.
     */
    private fun requestPermissionThenSubmit() {
        ForensicsPermissionHelper.requestPermissions(this, forNFT = false, {
            // do nothing
        }, {
            // do nothing
        }, { viewModel.requestRtmpUrl() })
    }

    override fun initWidget() {
        findViewById<FLAppBar>(R.id.app_bar)
            .setState(IAppbar.State(Icons.ARROW_LEFT, "录屏取证", "开始", false))
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            ifDropFormData()
        }
        findViewById<FLAppBar>(R.id.app_bar).onSubmit {
            requestPermissionThenSubmit()
        }
        findViewById<FLTextFormWidget>(R.id.forensics_type)
            .setState(
                IFormInput.State(
                "取证类型", content = "录屏取证", editable = false)
            )
        findViewById<FLTextFormWidget>(R.id.forensics_name)
            .setState(
                IFormInput.State("取证名称", "请输入取证名称", editable = true)
            )
        findViewById<FLTextFormWidget>(R.id.forensics_name).contentChanged {
            viewModel.onNameChange(it)
        }
    }

    override fun observeVM() {
        super.observeVM()
        // Submit is enabled only for a non-blank name: "" or "  " disables it, while "a" enables
        // it.
        viewModel.selectSubscribe(this, ScreenRecordFormState::name) {
            findViewById<FLAppBar>(R.id.app_bar)
                .setState(IAppbar.State(Icons.ARROW_LEFT, "录屏取证", "开始", it.isNotBlank()))
        }
        // UniqueOnly keeps an already handled request value from being delivered again on
        // resubscription, so success should not reopen the recording screen twice. The four
        // handlers all inspect the same Async value.
        viewModel.selectSubscribe(this, ScreenRecordFormState::request, UniqueOnly("request")) {
            it.isLoading { loadingAction(this) }
            it.isComplete { progressDialog.hide() }
            it.isSuccess(::toScreenRecord)
            it.isFail(::handleCommonError)
        }
    }

    /**
     * The check uses isEmpty, not isBlank. A name of "  " keeps Submit disabled yet still shows
     * the discard prompt on exit.
     */
    private fun ifDropFormData() {
        withState(viewModel) {
            if (it.name.isEmpty()) {
                close()

            } else {
                createCommonDialog(this, "确认退出", "退出后，该录屏取证将无法保留，是否确认退出？", positiveCallback = { close() }).show()
            }
        }
    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }

    private fun toScreenRecord(rtmpUrl: String) {
        ForensicsScreenRecordActivity.route(this, rtmpUrl)
    }

    override fun getLayoutRes(): Int = R.layout.activity_forensics_screen_record_form

    /**
     * The empty body ignores the system back key, so the screen is left only through the app bar's
     * back action.
     */
    override fun onBackPressed() {  }
}
