/*
 * Gates app start behind a privacy consent dialog, then loads remote config and routes onward.
 * initWidget calls afterPermissionGrant, which either shows PrivacyDialogView or moves straight
 * on. A first denial shows the explain variant, and a second denial finishes every activity. Only
 * after consent is recorded does toNextPage fetch and save config, then pick the guide, login or
 * main screen and finish the splash.
 */
package cn.dralatia.filoink.splash

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.guide.GuideActivity
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
import cn.dralatia.filoink.splash.dialog.PrivacyDialogView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.umeng.umcrash.UMCrash

class SplashActivity : BaseActivity() {

    private val privacyDialogHelper = PrivacyDialogHelper()

    override fun initWidget() {
        super.initWidget()
        afterPermissionGrant()
    }

    private fun afterPermissionGrant() {
        // PrivacyDialogHelper makes the decision. Granting records the flag before navigating, so
        // later launches skip the dialog.
        if (privacyDialogHelper.checkNeedShowDialog()) {
            PrivacyDialogView.show(
                this,
                isExplain = false,
                onDeny = { showExplainDialog() },
                onGrant = {
                    privacyDialogHelper.setGrantedFlag()
                    toNextPage()
                }
            )
        } else {
            toNextPage()
        }
    }

    /**
     * Second chance after a denial. Granting takes the same path as the first dialog, while
     * denying closes the app through QuActivityManager.
     */
    private fun showExplainDialog() {
        PrivacyDialogView.show(
            this,
            isExplain = true,
            onDeny = { QuActivityManager.INSTANCE.finishAllActivity() },
            onGrant = {
                privacyDialogHelper.setGrantedFlag()
                toNextPage()
            }
        )
    }

    private fun toNextPage() {
        // retry(3) comes before the scheduler calls, so a failing request is re-subscribed up to
        // three more times, four tries in all. Only then does doOnError show the network toast and
        // log the error to UMCrash.
        ConfigRepo().requestConfig()
            .retry(3)
            .subscribeOnIO()
            .observeOnMain()
            .doOnError { e ->
                Utils.getApp().showToast("网络异常，请检查后再试")
                UMCrash.generateCustomLog(e, "customError")
            }
            .execute{
                // Routing happens only inside this success block, so a failed request leaves the
                // user on the splash.
                ConfigRepo.saveConfig(it)
                LogUtils.d(it)
                jump2NextPage()
            }
    }

    private fun jump2NextPage() {
        // Branches are checked in order: the guide flag wins even for a logged-in user, login
        // comes next, and main is the fallback.
        when {
            showGuide() -> GuideActivity.route(this)
            !isLogin() -> Router.getInstance().build("login").go(this)
            else -> DRouter.build("/main").start(this)
        }
        // Finishing removes the splash, so going back from the next screen does not return here.
        finish()
    }

    private fun isLogin(): Boolean {
        return SpfDelight.INSTANCE.state.login.isLogin
    }

    private fun showGuide(): Boolean {
        return SpfDelight.INSTANCE.state.config.showGuide
    }

    override fun getLayoutRes(): Int = R.layout.activity_splash

}
