/*
 * Shows the outcome of an identity authentication. The screen subscribes to authInfo and profile
 * on AuthResultVM. Once authInfo has loaded successfully and a profile is present,
 * handleAuthResult does one of two things. It either replaces this screen with the face-detection
 * failure screen, or it puts a success fragment into auth_result_container. The ARG_IS_FROM_AUTH
 * flag set by route is passed on into that fragment's arguments.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import android.view.View

import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.AuthType
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.databinding.ActivityAuthResult2Binding
import cn.dralatia.filoink.mvrx.BaseActivity

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

class AuthResultActivity : BaseActivity() {
    private val vm: AuthResultVM by viewModel()

    private lateinit var binding: ActivityAuthResult2Binding

    override fun createContentView(): View {
        binding = ActivityAuthResult2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun observeVM() {
        // UniqueOnly makes MvRx deliver each distinct (authInfo, profile) pair once, rather than
        // replaying it when the subscription restarts.
        vm.selectSubscribe(AuthResultState::authInfo, AuthResultState::profile, UniqueOnly("authInfo")) { authResp, profile ->
            if (profile != null && authResp is Success) {
                handleAuthResult(profile, authResp())
            }
        }
    }

    private fun handleAuthResult(profile: ProfileResponse, data: AuthInfoResp) {

        val isAuth = intent.getBooleanExtra(ARG_IS_FROM_AUTH, false)
        // Company and person types build the same fragment type. Any other type yields null, so
        // nothing is shown unless the face-failure branch applies.
        val targetFragment = when (data.authType) {
            AuthType.TYPE_COMPANY -> BaseAuthSuccessFragment().apply {
                arguments = BaseAuthSuccessFragment.buildBundle(isAuth)
            }
            AuthType.TYPE_PERSON -> BaseAuthSuccessFragment().apply {
                arguments = BaseAuthSuccessFragment.buildBundle(isAuth)
            }
            else -> null
        }

        // Checked before the fragment is committed. If face auth failed and the profile is not
        // marked authenticated, this screen closes and the fragment built above is dropped.
        if (!profile.isAuthSucc() && data.isFaceAuthFailed) {
            finish()
            FaceDetectFailActivity.route(data.authType).go(this)
            return
        }

        if (targetFragment != null) {
            supportFragmentManager.beginTransaction().replace(R.id.auth_result_container, targetFragment).commit()
        }
    }

    companion object {

        const val PATH = "account/authResult"
        const val ARG_IS_FROM_AUTH = "arg_is_from_auth"

        /**
         * Returns the router request without navigating; the caller must invoke go on it.
         */
        fun route(isFromAuth: Boolean = false): IRouter {
            return Router.getInstance().build(PATH)
                .with(ARG_IS_FROM_AUTH, isFromAuth)
        }
    }
}
