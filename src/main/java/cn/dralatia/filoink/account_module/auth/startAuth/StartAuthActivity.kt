/*
 * Shows the verification screen with two cards, one for personal users and one for companies, each
 * filled from an AuthTypeSelectView.State. The binding is stored in createContentView, so
 * initWidget must run after it. Both cards then get click handlers that open
 * SubmitPersonalInfoActivity with the matching AuthType, and the app bar's back button finishes
 * the activity.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import android.view.View

import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.personal.SubmitPersonalInfoActivity
import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ActivityStartAuthBinding
import cn.dralatia.filoink.mvrx.BaseActivity

class StartAuthActivity : BaseActivity() {
    private lateinit var binding: ActivityStartAuthBinding
    /**
     * Keeps the inflated binding in the lateinit field before returning its root, so initWidget
     * can read binding later.
     */
    override fun createContentView(): View = ActivityStartAuthBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun initWidget() {
        with(binding.appBar) {
            setTitle("实名认证")
            onBackClick { finish() }
        }
        binding.authPerson.render(
            AuthTypeSelectView.State(
                "个人认证",
                "适用于个人用户",
                R.drawable.pic_grrz,
                "account/personal"
            )
        )
        binding.authOrg.render(
            AuthTypeSelectView.State(
                "企业认证",
                "适用于企业、政府、事业单位、团体、组织等",
                R.drawable.pic_qyrz,
                "account/company"
            )
        )
        binding.authPerson.throttleFirstClick {
            SubmitPersonalInfoActivity.route(AuthType.TYPE_PERSON).go(this)
        }
        binding.authOrg.throttleFirstClick {
            SubmitPersonalInfoActivity.route(AuthType.TYPE_COMPANY).go(this)
        }
    }

    companion object {
        const val PATH = "account/auth"
    }

    override fun getStatusBarMode() = 1
}
