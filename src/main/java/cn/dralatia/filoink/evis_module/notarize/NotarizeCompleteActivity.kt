/*
 * Shows the screen confirming that a notarization request was submitted. initWidget sets the app
 * bar title and the two hint texts. Back finishes the activity. The confirm button routes to the
 * "main" page with pageNum 1.
 */
package cn.dralatia.filoink.evis_module.notarize

import android.content.Intent

import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.mvrx.BaseActivity
import kotlinx.android.synthetic.main.activity_notarize_complete.*

class NotarizeCompleteActivity : BaseActivity(){

    companion object {
        const val PATH = "notarize_complete"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_notarize_complete
    }

    override fun initWidget() {
        super.initWidget()

        var state: IAppbar.State = IAppbar.State(Icons.ARROW_LEFT, "申请公证")

        app_bar.setState(state)
        app_bar.onBack {
            close()
        }
        tv_hint1.text = "提交成功"
        tv_hint2.text = "您已成功提交公证申请，工作人员将会在3个工作日内与您取得联系，请您保持联系电话畅通~"
        btn_confirm.setOnClickListener {
            toEvis()
        }
    }

    private fun toEvis(){
        // CLEAR_TOP together with SINGLE_TOP means an existing main activity in the task is
        // brought forward and handed the request, rather than a new copy being stacked. This
        // screen is removed from above it.
        Router.getInstance().build("main")
            .with("pageNum",1)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .go(this)
    }

    private fun close() {
        finish()
    }
}
