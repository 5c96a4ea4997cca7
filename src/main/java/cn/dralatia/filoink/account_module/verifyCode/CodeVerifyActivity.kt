/*
 * Runs the screen where a user types a verification code for an action such as registering,
 * resetting a password or binding an email. route starts it with an action and a content string,
 * which initWidget reads back from the intent and hands to CodeVerifyViewModel. The code input
 * calls verifyCode once it is full, and the countdown button asks for a new code. observeVM turns
 * state changes into UI updates, and verifySuccess picks the next step from the action after the
 * verify request succeeds.
 */
package cn.dralatia.filoink.account_module.verifyCode

import android.content.Context
import android.view.View
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.authcode.NumDelegate
import cn.dralatia.android.quuikit.authcode.bind
import cn.dralatia.android.quuikit.authcode.update
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.databinding.ActivityVerifyCodeBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState

class CodeVerifyActivity : BaseActivity() {

    companion object {
        const val PATH = "code_verify"

        const val ARG_ACTION = "action"
        const val ARG_CONTENT = "content"


        /**
         * Both values travel as intent extras under ARG_ACTION and ARG_CONTENT, the same keys
         * initWidget parses them back with.
         */
        fun route(ctx: Context, action:String, content: String) {
            Router.instance.build(PATH)
                .with(ARG_ACTION, action)
                .with(ARG_CONTENT, content)
                .go(ctx)
        }

    }

    private lateinit var binding: ActivityVerifyCodeBinding

    private val viewModel: CodeVerifyViewModel by viewModel()


    override fun createContentView(): View {
        binding = ActivityVerifyCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()

        val action = intent.parse<String>(ARG_ACTION)
        val content = intent.parse<String>(ARG_CONTENT)

        viewModel.initParam(action, content)

        binding.appBar.setState(
            IAppbar.State(
                Icons.ARROW_LEFT
            )
        )
        binding.appBar.onBack {
            QuActivityManager.INSTANCE.finishActivity()
        }

        binding.authCode.bind()
            .addDelegate(NumDelegate())
            .onComplete {
                viewModel.verifyCode(it)
            }
            .initialize()

        binding.btnCountDown.setOnClickListener {
            viewModel.requestCode()
        }
        // The countdown starts at once, without a requestCode call, so the first code is treated
        // as already sent when this screen opens.
        binding.btnCountDown.start()
    }

    override fun observeVM() {
        super.observeVM()
        selectSubscribe(viewModel, CodeVerifyState::content){
            binding.tvAuthCodeSent.text = String.format(getString(R.string.auth_code_sent), it)
        }
        selectSubscribe(viewModel, CodeVerifyState::action) {
            // The input length comes from getSMSCodeCount on the current state, read each time
            // action changes, so a different action can resize the input.
            val count = withState(viewModel){ state ->
                state.getSMSCodeCount()
            }
            binding.authCode.update(count)
        }

        // UniqueOnly makes each request result run its callback once, so a countdown restart or
        // error is not replayed when the subscription receives the same value again.
        selectSubscribe(viewModel, CodeVerifyState::codeRequest, UniqueOnly("codeRequest")){
            it.isSuccess {
                binding.btnCountDown.start()
            }
            it.isFail {
                handleCommonError(it)
            }
        }

        selectSubscribe(viewModel, CodeVerifyState::verifyRequest, UniqueOnly("verifyRequest")){
            it.isSuccess {
                verifySuccess()
            }
            it.isFail {
                handleCommonError(it)
            }
        }
    }

    /**
     * Actions other than the three listed fall through the when and do nothing, leaving the user
     * on this screen.
     */
    fun verifySuccess(){

        withState(viewModel) { state ->
            when(state.action) {
                "@bind_email" -> bindEmail()
                "@reset_pwd",
                "@register" -> toPwdSet(state)
            }
        }

    }

    private fun toPwdSet(state: CodeVerifyState){
        QuActivityManager.INSTANCE.finishActivity()
        // content is passed on as "mobile" together with the verified code, so the password screen
        // gets the same number and code that were just checked.
        Router.instance.build("pwd_set")
            .with(ARG_ACTION, state.action)
            .with("mobile", state.content)
            .with("code", state.code)
            .go(this)
    }

    private fun bindEmail(){
        showToast("邮箱绑定成功")
        QuActivityManager.INSTANCE.finishAllByRange("/account/getCode", "code_verify")
    }

}
