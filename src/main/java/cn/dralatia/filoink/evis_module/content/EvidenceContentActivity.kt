/*
 * Screen for entering a content evidence record, with a name and a body of text, and submitting it
 * through EvidenceContentViewModel. Text changes flow from the form inputs into the view model.
 * State subscriptions flow back to enable the submit button, drive the progress dialog and open
 * the completion screen on success. Submission first goes through a location permission request,
 * and back presses are intercepted so typed input is not dropped without confirmation.
 */
package cn.dralatia.filoink.evis_module.content

import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.form.IFormInput
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityEvidenceContentBinding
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

class EvidenceContentActivity : BaseActivity() {
    companion object {
        const val PATH = "evidence_content"
    }

    /**
     * Set only in createContentView; because it is lateinit, any use before that call throws.
     */
    private lateinit var binding: ActivityEvidenceContentBinding

    private val viewModel: EvidenceContentViewModel by viewModel()

    /**
     * Lazy, so the dialog is built on the first loading state and the same instance is later
     * dismissed.
     */
    private val progressDialog by lazy {
        createProgressDialog("提交中...")
    }

    override fun createContentView(): View {
        binding = ActivityEvidenceContentBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun requestPermissionThenSubmit() {
        // viewModel.submit() runs only from the last callback; the other callback is empty, so no
        // request is made on that path.
        ForensicsPermissionHelper.requestLocation(this, false, {}, { viewModel.submit() })
    }

    override fun initWidget() {
        binding.appBar.apply {
            setTitle("内容存证")
            // Starts disabled; observeVM enables it once name and content are both non-empty.
            setRightBtn("提交", false)
            setRightBtnColor(ColorUtils.getColor(R.color.color_app_primary))
            onRightBtnClick {
                requestPermissionThenSubmit()
            }
        }
        binding.evidenceType.apply {
            setState(
                IFormInput.State(
                    "存证类型",
                    null,
                    "内容存证",
                    false,
                    false
                )
            )
        }
        binding.evidenceName.apply {
            setState(
                IFormInput.State(
                    title = "存证名称",
                    hint = "请输入存证名称"
                )
            )
            contentChanged { content ->
                viewModel.onNameChange(content)
            }
        }
        binding.evidenceContent.apply {
            // If feeRules or its content rule is null, the limit falls back to 500. For example,
            // with no fee rules configured, input is capped at 500.
            setMaxTextSize(
                ConfigRepo.config.feeRules.takeIf {
                    it?.content != null
                }?.content?.maxSize ?: 500
            )
            setState(
                IFormInput.State(
                    title = "存证内容",
                    hint = "请输入存证内容"
                )
            )
            contentChanged { string ->
                viewModel.onContentChange(content = string)
            }
        }
        // A missing description renders empty tips text instead of failing.
        binding.feeTips.renderTips(
            ConfigRepo.config.feeRules?.content?.descp ?: ""
        )
    }

    override fun observeVM() {
        // Runs again on each name or content change, so a name "a" with empty content keeps the
        // button disabled.
        viewModel.selectSubscribe(
            EvidenceContentState::name,
            EvidenceContentState::content
        ) { name, content ->
            binding.appBar.setRightBtn("提交", name.isNotEmpty() && content.isNotEmpty())
        }

        viewModel.selectSubscribe(
            EvidenceContentState::request,
            UniqueOnly("request")
        ) { req ->
            req.isLoading {
                progressDialog.show()
            }
            // Placed before the success and failure branches, so the dialog is dismissed before
            // navigation or error handling.
            req.isComplete {
                progressDialog.dismiss()
            }
            req.isSuccess {
                // 跳转完成页
                toComplete()
            }
            req.isFail(::handleCommonError)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key so the activity does not finish by default;
        // ifDropFromData decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ifDropFromData()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun ifDropFromData() {
        // Reads the current state once. If any name or content is typed, the screen closes only
        // after confirmation; otherwise it closes at once.
        withState(viewModel) {
            if (it.name.isNotEmpty() || it.content.isNotEmpty()) {
                // 有数据
                createCommonDialog(
                    "确认退出",
                    "退出后，该内容存证将无法保留，是否确认退出？"
                ) {
                    finish()
                }.show()
            } else {
                // 空数据
                finish()
            }
        }
    }

    private fun toComplete() {
        EvisCompleteActivity.route(
            type = CategoryType.Content
        ).go(this)
    }
}
