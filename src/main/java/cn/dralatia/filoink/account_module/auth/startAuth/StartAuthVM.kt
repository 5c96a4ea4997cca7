/*
 * Builds the start-auth row list once, at construction, and publishes it through setState. The
 * list is an app bar with a back arrow and a title, then the personal and company cards separated
 * by Space rows. Nothing here changes the items afterwards, so the state's list stays this fixed
 * sequence.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.delegates.AppBarDelegate
import cn.dralatia.filoink.mvrx.BaseViewModel

class StartAuthVM(mvrxState: StartAuthState) : BaseViewModel<StartAuthState>(mvrxState) {
    init {
        val mockData = listOf<ItemVO>(
            AppBarDelegate.State(IAppbar.State(Icons.ARROW_LEFT, "实名认证")),
            Space.State(19, 0),
            AuthTypeSelectView.State(
                "个人认证",
                "适用于个人用户",
                R.mipmap.ic_auth_personal,
                "account/personal"
            ),
            Space.State(10, 0),
            AuthTypeSelectView.State(
                "企业认证",
                "适用于企业、政府、事业单位、团体、组织等",
                R.mipmap.ic_auth_company,
                "account/company"
            )
        )
        setState { this.copy(items = mockData) }
    }
}
