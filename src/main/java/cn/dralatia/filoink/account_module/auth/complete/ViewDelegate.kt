/*
 * Shows a fixed confirmation screen after an authentication submission. onCreateView inflates the
 * layout. onViewCreated sets the app bar's back icon and the title, subtitle and button texts. It
 * also wires both the back action and the button to close the screen through the activity manager.
 * State carries no fields, so nothing on the screen changes after this setup.
 */
package cn.dralatia.filoink.account_module.auth.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.button.UIButton
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar

class ViewDelegate(
    private val activity: FragmentActivity
) : BaseDelegate<ViewDelegate.State, ViewModel>() {

    /**
     * This empty state only fills the delegate's type parameter.
     */
    class State : IState

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.activity_auth_complete, parent, false)

    override fun onViewCreated() {
        getView<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(Icons.ARROW_LEFT)
        )
        getView<FLAppBar>(R.id.app_bar).onBack {
            close()
        }
        getView<TextView>(R.id.title).text = "认证信息提交成功"
        getView<TextView>(R.id.sub_title).text = "审核时间大致需要3个工作日，请耐心等待"
        getView<UIButton>(R.id.btn).setText("我知道了")
        getView<UIButton>(R.id.btn).setOnClickListener {
            close()
        }
    }

    /**
     * Both exits route here, so back and the button behave the same.
     */
    private fun close(){
        QuActivityManager.INSTANCE.finishActivity()
    }
}
