package cn.dralatia.filoink.account_module.upgradeUsername

import android.view.View
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ActivityUpgradeUsernameBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

/**
 * Screen for changing the username: input edits go into UpgradeUsernameVM, and the observers in
 * observeVM update the input field, the complete button and the result of a submit from that view
 * model's state.
 */
class UpgradeUsernameActivity : BaseActivity() {

    private val vm: UpgradeUsernameVM by viewModel()

    private lateinit var binding: ActivityUpgradeUsernameBinding

    override fun createContentView(): View {
        // binding is lateinit, so it must be inflated here before initWidget and observeVM touch
        // any view.
        binding = ActivityUpgradeUsernameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()

        binding.appBar.apply {
            setState(
                IAppbar.State(
                    startIcon = Icons.ARROW_LEFT
                )
            )
            onBack { finish() }
        }

        binding.tvTitle.setText("修改用户名")

        binding.fliTxt.apply {
            setState(
                ICommonInput.State(
                    hint = "请输入昵称"
                )
            )
            // Every edit of the input is pushed to the view model as the new name, which feeds the
            // button check in observeVM.
            stateChanged {
                vm.setNewName(it)
            }
        }
        binding.btnComplete
            .setOnClickListener {
                vm.submit()
            }
        binding.btnComplete
            .throttleFirstClick {
                vm.submit()
            }

        // The old name comes from the launch arguments under the key "old_value"; the oldValue
        // observer then writes it into the input.
        vm.setOldName(parse("old_value"))
    }

    override fun initData() {
        super.initData()
    }

    override fun observeVM() {
        super.observeVM()

        // 老值
        vm.onEach(UpgradeNameState::oldValue) {
            binding.fliTxt.setState(
                ICommonInput.State(content = it)
            )
        }

        // 新值
        vm.onEach(
            UpgradeNameState::newValue,
            UpgradeNameState::oldValue
        ) { newValue, oldValue ->
            binding.btnComplete.isEnabled = newValue.isNotEmpty()
                    && oldValue != newValue
                    && (newValue.length in MIN_LENGTH..INPUT_MAX_LENGTH)
        }

        // 提交请求
        vm.onEach(UpgradeNameState::request, UniqueOnly("request")) {
            // UniqueOnly("request") delivers only new request values, so a finished request is not
            // handled again when the observer is re-attached.
            it.isSuccess { onSucceed() }
            it.isFail(::handleCommonError)
        }
    }

    /**
     * On success a toast is shown and then the screen is closed.
     */
    internal val onSucceed = {
        showToast("用户名修改成功")
        finish()
    }

    companion object {
        /**
         * The button is enabled only for a non-empty name of 2 to 12 characters that differs from
         * the old one, e.g. "ab" enables it, "a" does not.
         */
        private const val INPUT_MAX_LENGTH = 12
        private const val MIN_LENGTH = 2
    }
}
