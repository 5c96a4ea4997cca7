/*
 * Collects a phone number or email address for the action passed in at launch, then opens
 * CodeVerifyActivity with that action and the entered value. initWidget hands the action to
 * GetCodeVM and connects the input and button to it. observeVM redraws the screen from state: the
 * title and input setup follow the action, the button follows the content, and the request result
 * either navigates on or goes to handleCommonError. Other screens start this one through route.
 */
package cn.dralatia.filoink.account_module.getCode

import android.content.Context
import android.view.View

import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.databinding.ActivityCodeFetchBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isSuccess

import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.didi.drouter.api.DRouter

class GetCodeActivity : BaseActivity() {

    private lateinit var binding: ActivityCodeFetchBinding
    private val vm: GetCodeVM by viewModel()

    override fun createContentView(): View {
        binding = ActivityCodeFetchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()

        // GetCodeState's title and input getters throw for any action other than "@reset_pwd" or
        // "@bind_email", so the value set here decides whether rendering works.
        vm.setAction(parse(ARG_ACTION))

        binding.appBar.setState(IAppbar.State(startIcon = Icons.ARROW_LEFT))
        binding.appBar.onBack { finish() }
        binding.fliContent.stateChanged { vm.onContentChange(it.content) }
        // The action for submit is read again from parse instead of from state.
        binding.btnGetCode.setOnClickListener { vm.submit(parse(ARG_ACTION)) }
    }

    override fun observeVM() {
        super.observeVM()

        vm.selectSubscribe(GetCodeState::action) {
            binding.tvTitle.text = withState(vm) { it.title }
            binding.fliContent.setState(withState(vm) { it.input })
        }

        vm.selectSubscribe(GetCodeState::content) {
            binding.btnGetCode.isEnabled = withState(vm) { it.isBtnEnable }
        }

        vm.selectSubscribe(
            GetCodeState::request,
            deliveryMode = UniqueOnly("request")
        ) {
            it.isSuccess(::onSuccess)
            it.isFail(::handleCommonError)
        }
    }

    /**
     * The success payload is ignored; action and content come from the current state.
     */
    private fun onSuccess(v: Any) {
        withState(vm) {
            CodeVerifyActivity.route(
                this@GetCodeActivity, it.action, it.content
            )
        }
    }

    companion object {
        const val PATH = "/account/getCode"
        const val ARG_ACTION = "action"

        fun route(ctx: Context, action: String) {
            DRouter.build(PATH)
                .putExtra(ARG_ACTION, action)
                .start(ctx)
        }
    }
}
