/*
 * Screen for changing the password. Two password inputs copy the old and new values into
 * ModifyPwdViewModel's state, and the complete button calls onComplete. The button's enabled flag
 * follows the state's _enabled property. The request property is watched for its outcome: success
 * shows a toast and closes the screen, and failure goes through the shared error parser and
 * handler.
 */
package cn.dralatia.filoink.account_module.modifyPwd

import android.os.Bundle
import android.widget.TextView
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.button.UIButton
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget
import cn.dralatia.filoink.baselib.components.input.pwd.IPwdInput
import cn.dralatia.filoink.error.FLCustomErrorHandler
import cn.dralatia.filoink.error.FLCustomErrorParser

class ModifyPwdActivity : MVVMBaseActivity() {
    /**
     * Created on first access, which happens in the callbacks set up by initComponents.
     */
    private val viewModel: ModifyPwdViewModel by lazy {
        activityViewModel(ModifyPwdViewModel::class.java)
    }

    override fun initState(savedInstanceState: Bundle?) {
    }

    override fun initComponents(savedInstanceState: Bundle?) {
        findViewById<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(
                startIcon = Icons.ARROW_LEFT
            )
        )
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            close()
        }
        findViewById<TextView>(R.id.tv_title).text = "修改密码"

        findViewById<FLPwdInputWidget>(R.id.pwd1).setState(
            IPwdInput.State(
                title = "请输入旧密码"
            )
        )
        // Each edit copies the state with only oldPwd replaced, keeping newPwd and any other
        // fields.
        findViewById<FLPwdInputWidget>(R.id.pwd1).stateChanged {
            viewModel.setState {
                copy(oldPwd = it.content)
            }
        }

        findViewById<FLPwdInputWidget>(R.id.pwd2).setState(
            IPwdInput.State(
                title = "请输入新密码"
            )
        )
        findViewById<FLPwdInputWidget>(R.id.pwd2).stateChanged {
            viewModel.setState {
                copy(newPwd = it.content)
            }
        }

        // No checks happen here. The button can only be pressed while the state reports _enabled
        // as true.
        findViewById<UIButton>(R.id.btn_complete).setOnClickListener {
            viewModel.onComplete()
        }
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        // Keeps the complete button's enabled flag in line with the state's _enabled value.
        viewModel.selectSubscribe(this, ModifyPwdState::_enabled) {
            findViewById<UIButton>(R.id.btn_complete).isEnabled = it
        }
        // The first lambda handles a successful request and the second receives the failure.
        viewModel.asyncSubscribe(this, ModifyPwdState::request, {
            showToast("密码修改成功")
            close()
        }, {
            handleError(it)
        })
    }

    /**
     * Used both by the back icon and after a successful change.
     */
    private fun close(){
        QuActivityManager.INSTANCE.finishActivity()
    }

    /**
     * Builds an error pipeline for this screen. FLCustomErrorParser gets an ActivitySource
     * wrapping the activity, FLCustomErrorHandler acts on the parsed error, and start() runs it.
     */
    private fun handleError(e: Throwable) {
        QuErrorManager.with(this)
                .exception()
                .error(e)
                .parser(FLCustomErrorParser(ActivitySource(this)))
                .handler(FLCustomErrorHandler())
                .start()
    }


    /**
     * The layout must contain app_bar, tv_title, pwd1, pwd2 and btn_complete, because
     * initComponents and observeVM look them up by id.
     */
    override fun provideLayoutId(): Int = R.layout.activity_pwd_common
}
