/*
 * Shows the success screen for a company or personal authentication review, using data from the
 * AuthResultVM that the hosting activity shares. observeVM watches only the authInfo field and
 * calls render once that value has loaded successfully. render uses authType to pick the title,
 * icon and detail rows, then binds them to the app bar and the result view. The ARG_IS_FROM_AUTH
 * flag, written by buildBundle, decides whether a done button that closes the activity is added.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import android.os.Bundle
import android.view.View

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.databinding.FragmentBaseAuthSuccessBinding
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isSuccess
import com.airbnb.mvrx.activityViewModel

open class BaseAuthSuccessFragment : BaseFragment() {

    /**
     * Assigned in createContentView; reading it before then throws, so render depends on the view
     * having been created first.
     */
    private lateinit var binding: FragmentBaseAuthSuccessBinding

    override fun createContentView(): View {
        binding =  FragmentBaseAuthSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Scoped to the activity, so every fragment in that activity shares the same state instance.
     */
    private val vm: AuthResultVM by activityViewModel()
    override fun observeVM() {
        // Runs again each time authInfo changes; isSuccess skips loading and failed values, so
        // render only ever gets loaded data.
        selectSubscribe(vm, AuthResultState::authInfo) {
            it.isSuccess {
                render(it)
            }
        }
    }

    fun render(authInfo: AuthInfoResp) {
        // Missing arguments or a missing key both give false, which hides the done button.
        val isFromAuth = arguments?.getBoolean(ARG_IS_FROM_AUTH, false) ?: false
        // Starts as the personal icon and is replaced only in the company case.
        var icon = R.drawable.pic_geren_shcg
        var companyOrPersonTitle: String
        var topText: String
        if (authInfo.authType == AuthType.TYPE_COMPANY) {
            topText = "企业认证"
            companyOrPersonTitle = "企业认证信息审核成功"
            icon = R.drawable.pic_qiye_shcg
        } else {
            topText = "个人认证"
            companyOrPersonTitle = "个人认证信息审核成功"
        }
        if (isFromAuth) {
            binding.appBar.setRightBtn("完成", true)
            binding.appBar.onRightBtnClick {
                activity?.finish()
            }
        }
        binding.appBar.setTitle(topText)
        binding.appBar.onBackClick {
            activity?.finish()
        }
        binding.authSuccView.renderTop(icon, companyOrPersonTitle)

        // This checks for TYPE_PERSON, while the header checks for TYPE_COMPANY, so any other type
        // gets the personal header but the company rows.
        if (authInfo.authType == AuthType.TYPE_PERSON) {
            // Null objects or fields become empty strings, so each row is still shown with a blank
            // value.
            val realName = authInfo.personInfoVO?.name ?: ""
            var identifyCard = ""
            if (authInfo.personInfoVO?.idNum != null) {
                identifyCard = authInfo.personInfoVO!!.idNum!!
            }
            binding.authSuccView.renderBottom("个人信息", listOf(
                Pair("真实姓名", realName),
                Pair("身份证号码", identifyCard)
            ))
        } else {
            val companyName = authInfo.authOrgVO?.orgName ?: ""
            val realName = authInfo.authOrgVO?.agentName ?: ""
            var identifyCard = ""
            if (authInfo.authOrgVO?.agentIdCardNum != null) {
                identifyCard = authInfo.authOrgVO!!.agentIdCardNum!!
            }
            binding.authSuccView.renderBottom("企业信息", listOf(
                Pair("企业名称", companyName),
                Pair("经办人姓名", realName),
                Pair("经办人身份证号", identifyCard)
            ))
        }
    }

    companion object {
        const val ARG_IS_FROM_AUTH = "ARG_IS_FROM_AUTH"
        /**
         * Pairs with the ARG_IS_FROM_AUTH lookup in render; passing true shows the done button.
         */
        fun buildBundle(isFromAuth: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_FROM_AUTH, isFromAuth)
            return bundle
        }
    }
}
