/*
 * Shows the organization authentication result screen: getLayoutRes names the layout, initWidget
 * fills the success card's top and bottom with fixed values, and route builds a router request for
 * this screen's path.
 */
package cn.dralatia.filoink.account_module.auth.company.result

import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.widget.AuthSuccessCardView
import cn.dralatia.filoink.mvrx.BaseActivity
import kotlinx.android.synthetic.main.activity_org_auth_result.*

class OrgAuthResultActivity : BaseActivity() {
    override fun initWidget() {
        super.initWidget()
        auth_succ.renderTop(R.drawable.pic_geren_shcg, "成功")
        auth_succ.renderBottom("企业", listOf(
                "111" to "222",
                "22" to "333"
            ))
    }

    override fun getLayoutRes(): Int = R.layout.activity_org_auth_result

    companion object {
        /**
         * Same path that route passes to the router's build call.
         */
        const val PATH = "auth/orgResult"
        fun route(): IRouter {
            return Router.getInstance().build(PATH)
        }
    }
}
