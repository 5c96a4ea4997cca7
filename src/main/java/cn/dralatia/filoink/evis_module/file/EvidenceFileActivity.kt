/*
 * Collects a name and a picked file for a file-type evidence record and submits them through
 * EvidenceFileVM. The name field and the file picker push their input into the view model, and its
 * state drives the submit button, the selector label and the submit outcome. Submitting first
 * requests location permission, while opening the picker first requests storage permissions. A
 * request in progress shows a progress dialog, a success opens the completion screen, and back
 * presses are routed through a check for unsaved input.
 */
package cn.dralatia.filoink.evis_module.file

import android.Manifest
import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.qufilepicker.filePicker
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.fileSelector.IFileSelector
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityEvidenceFileBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.v2.audio.ForensicsPermissionHelper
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
import com.blankj.utilcode.util.StringUtils
import java.io.FileNotFoundException

class EvidenceFileActivity : BaseActivity() {

    /**
     * Assigned in createContentView; as a lateinit property, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEvidenceFileBinding

    // 文件选择所支持的MIME类型
    private val MIME_TYPES = listOf(
        "application/vnd.android.package-archive", //apk
        "image/bmp",                               //bmp
        "image/jpeg",                              //jpeg
        "image/jpeg",                              //jpg
        "image/gif",                               //gif
        "image/png",                               //png
        "application/msword",                      //doc
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",  //docx
        "text/html",                               //html
        "application/pdf",                        //pdf
        "application/vnd.ms-powerpoint",          //ppt
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",  //pptx
        "text/plain",                             //txt
        "application/vnd.ms-excel",                //xls
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",  //xlsx
        "audio/mpeg",                              //mp3
        "audio/wav",                               //wav
        "video/mp4",                               //mp4
        "video/quicktime",                         //mov
        "audio/x-pn-realaudio",                    //ra
        "audio/x-ms-wma"                           //wma
    )

    /**
     * Holds evidenceName, uri, fileName, submitEnable and request, which the subscriptions and the
     * back-press check read.
     */
    private val viewModel: EvidenceFileVM by viewModel()

    /**
     * Lazy, so one dialog instance is created on first use and shared by the show and dismiss
     * calls.
     */
    private val progressDialog: QuDialogFragment by lazy {
        createProgressDialog("提交中...")
    }

    override fun createContentView(): View {
        binding = ActivityEvidenceFileBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * viewModel.submit() is only reached through the doNext callback of the location request.
     */
    private fun requestPermissionThenSubmit() {
        ForensicsPermissionHelper.requestLocation(
            act = this,
            closeActivityWhenDeny = false,
            doNext = { viewModel.submit() }
        )
    }

    override fun initWidget() {
        binding.appBar.apply {
            setTitle("文件存证")
            // The submit button starts disabled; the submitEnable subscription in observeVM
            // toggles it afterwards.
            setRightBtn("提交", false)
            onBackClick {
                ifDropFromData()
            }
            setRightBtnColor(
                ColorUtils.getColor(R.color.color_app_primary)
            )
            onRightBtnClick {
                requestPermissionThenSubmit()
            }
        }
        binding.evidenceType.setState(IFormInput.State("存证类型", null, "文件存证", false, false))
        binding.evidenceName
            .apply {
                setState(IFormInput.State(title = "存证名称", hint = "请输入存证名称"))
                // Each edit is pushed to the view model, so submitEnable and the empty-name check
                // on back press see the current text.
                contentChanged {
                    viewModel.onNameChange(it)
                }
            }
        binding.fileSelector
            .apply {
                setState(IFileSelector.State("存证文件"))
                // Storage permissions are requested on every tap, and pickFile is only reached
                // through onGrant.
                itemClick {
                    PermissionUtil.requestPermission(this@EvidenceFileActivity,
                        listOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        onGrant = {
                            pickFile()
                        })
                }
            }
        // Falls back to an empty string when the config has no file fee rules.
        binding.feeTips.renderTips(ConfigRepo.config.feeRules?.file?.descp ?: "")
        binding.tvHint.text = StringUtils.getString(R.string.evidence_file_rules)
    }

    override fun observeVM() {
        // Redraws the same label and only changes whether the button is enabled.
        selectSubscribe(viewModel, EvidenceFileState::submitEnable) {
            binding.appBar.setRightBtn("提交", it)
        }
        selectSubscribe(viewModel, EvidenceFileState::fileName) {
            binding.fileSelector.setState(
                IFileSelector.State("存证文件", it)
            )
        }
        // UniqueOnly("request") stops the same request value from being delivered again on
        // resubscription, so the dialog and navigation are not repeated.
        selectSubscribe(viewModel, EvidenceFileState::request, UniqueOnly("request")) {
            isLoading(it) {
                progressDialog.show()
            }
            // This runs before the fail and success handlers within the same callback.
            isComplete(it) {
                progressDialog.dismiss()
            }
            // FileNotFoundException gets its own prompt; every other error goes to the shared
            // handler.
            isFail(it) { err ->
                if (err is FileNotFoundException) {
                    showToast("请查看文件是否存在")
                } else {
                    handleCommonError(err)
                }
            }
            isSuccess(it) {
                toComplete()
            }
        }
    }

    /**
     * Returning true consumes the back key so the default handling does not run, and
     * ifDropFromData decides whether to finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifDropFromData()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun pickFile() {
        // The picked Uri is stored in the view model; disposeOnClear ties the subscription to the
        // activity's cleanup.
        filePicker(MIME_TYPES).goForResult().subscribe(
            { uri ->
                viewModel.setUri(uri)
            },
            {
                handleCommonError(it)
            }
        ).disposeOnClear()
    }

    /**
     * 判断是否已经填了数据
     */
    private fun ifDropFromData() {
        withState(viewModel) {
            // Example: an empty name with no Uri finishes at once, while a typed name or a picked
            // file shows the confirm dialog, and only its confirm action finishes.
            if (it.evidenceName.isEmpty() && it.uri == null) {
                finish()
                return@withState
            }
            createCommonDialog("确认提交", "退出后，该文件存证将无法保留，是否确认退出？") {
                finish()
            }.show()
        }
    }

    private fun toComplete() {
        // Opens the completion screen with CategoryType.File as its category.
        EvisCompleteActivity.route(CategoryType.File).go(this)
    }
}
