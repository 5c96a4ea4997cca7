/*
 * Shows a form for a photo that has already been taken, lets the user name it, and submits it
 * after a location permission request. In initData it reads the file path and capture time from
 * the route arguments and passes them to PhotoFormViewModel. From then on the screen follows the
 * view model's state: name changes turn the submit button on or off, and the request state drives
 * a progress dialog, the completion screen or error handling. Going back closes at once when the
 * form is empty and asks for confirmation otherwise.
 */
package cn.dralatia.filoink.evis_module.photo

import android.content.Context
import android.view.View
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityForensicsPhotoFormBinding
import cn.dralatia.filoink.error.FLCustomErrorHandler
import cn.dralatia.filoink.error.FLCustomErrorParser
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.v2.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ColorUtils
import java.io.File

class PhotoFormActivity :
    BaseActivity() {
    companion object {
        const val PATH = "forensics_photo_form"

        /**
         * The keys and value types here must match what initData reads and casts, so photoTime has
         * to arrive as a Long.
         */
        fun route(ctx: Context, filePath: String, photoTime: Long) {
            Router.instance
                .build(PATH)
                .with(ARG_FILE_PATH, filePath)
                .with(ARG_PHOTO_TIME, photoTime)
                .go(ctx)
        }

        const val ARG_FILE_PATH = "ARG_FILE_PATH"
        const val ARG_PHOTO_TIME = "ARG_PHOTO_TIME"
    }

    private val viewModel: PhotoFormViewModel by viewModel()

    private val progressDialog by lazy {
        createProgressDialog("提交中")
    }

    private lateinit var binding: ActivityForensicsPhotoFormBinding

    /**
     * Submission runs only from the helper's callback, so whether and when it happens depends on
     * that permission flow.
     */
    private fun requestPermissionThenSubmit() {
        ForensicsPermissionHelper.requestLocation(this, false) {
            viewModel.submit()
        }
    }

    override fun createContentView(): View {
        binding = ActivityForensicsPhotoFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()
        binding.appBar.apply {
            setRightBtnColor(ColorUtils.getColor(R.color.color_app_primary))
            setTitle("拍照取证")
            // The button starts disabled; the name subscription in observeVM later sets it from
            // isBtnEnable.
            setRightBtn("提交", false)

            onBackClick {
                ifDropFromData()
            }

            onRightBtnClick {
                requestPermissionThenSubmit()
            }
        }

        binding.forensicsType.setState(
            IFormInput.State(
                title = "取证类型",
                content = "拍照取证",
                editable = false
            )
        )

        binding.forensicsName.apply {
            setState(
                IFormInput.State(
                    title = "取证名称",
                    hint = "请输入取证名称",
                )
            )
            contentChanged {
                viewModel.onNameChange(it)
            }
        }

        // When no fee rules or photo description are configured, the tips area gets an empty text.
        val desp = ConfigRepo.config.feeRules?.photo?.descp ?: ""
        binding.tips.renderTips(desp)
    }

    override fun initData() {
        super.initData()
        // These unchecked casts throw if the activity was opened without both extras, for example
        // by a route other than the companion's route.
        val filePath = parse(ARG_FILE_PATH) as String
        val photoTime = parse(ARG_PHOTO_TIME) as Long

        viewModel.init(File(filePath), photoTime)
    }

    override fun observeVM() {
        super.observeVM()

        // The enabled flag is read through withState rather than taken from the selected name, so
        // it follows the state's own rule, but it is only re-evaluated when the name changes.
        selectSubscribe(viewModel, PhotoFormState::name) {
            val isBtmEnable = withState(viewModel) {
                it.isBtnEnable
            }

            binding.appBar.setRightBtn("提交", isBtmEnable)
        }

        // UniqueOnly("request") makes each request value arrive only once, so a resubscription
        // does not reopen the completion page or report the same error again.
        selectSubscribe(viewModel, PhotoFormState::request, UniqueOnly("request")) {
            it.isLoading {
                progressDialog.show()
            }
            it.isComplete {
                progressDialog.hide()
            }
            it.isSuccess {
                // 进入完成页面
                toComplete()
            }
            it.isFail {
                handleError(it)
            }
        }
    }

    private fun ifDropFromData() {
        withState(viewModel) {
            // The dialog is skipped only when both the name and the file are empty; either one
            // alone is enough to ask for confirmation.
            val isEmptyForm = it.name.isEmpty() && it.file == null

            if (isEmptyForm) {
                close()
            } else {
                createCommonDialog(
                    "确认退出",
                    "退出后，该拍照取证将无法保留，是否确认退出？",
                    positiveCallback = {
                        close()
                    }
                ).show()
            }
        }
    }

    private fun toComplete() {
        EvisCompleteActivity.route(CategoryType.Photo).go(this)
    }

    private fun close() {
        // Finishes every activity except the one registered as "main", so leaving also clears the
        // screens that led here, not just this form.
        QuActivityManager.INSTANCE.finishAllActivityExcept("main")
    }

    /**
     * The error is parsed with this activity as its source and then passed to the project's custom
     * handler.
     */
    private fun handleError(e: Throwable) {
        QuErrorManager
            .with(this)
            .exception()
            .error(e)
            .parser(FLCustomErrorParser(source = ActivitySource(this)))
            .handler(FLCustomErrorHandler())
            .start()
    }
}
