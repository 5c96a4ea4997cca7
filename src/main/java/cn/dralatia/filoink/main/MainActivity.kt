/*
 * Hosts the main screen: three tab fragments in a paged container tied to a bottom navigation bar.
 * A tap goes to MainVM.onTabSelect, which sets pageIndex. observeVM then switches the page and
 * re-selects the matching item, so the view model's state decides the current tab. The upload
 * service stays bound from onCreate to onDestroy.
 */
package cn.dralatia.filoink.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.quuikit.page.bind
import cn.dralatia.filoink.account_module.profile.ProfileFragment
import cn.dralatia.filoink.baselib.dto.update.LastReleaseInfo
import cn.dralatia.filoink.databinding.ActivityMainBinding
import cn.dralatia.filoink.evis_module.evis.EvidenceListFragment
import cn.dralatia.filoink.evis_module.homepage.HomePageFragment
import cn.dralatia.filoink.evis_module.homepage.dialog.OperActivityDialogView
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadServiceHolder
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.update.DownloadApkLoading
import cn.dralatia.filoink.update.ReleaseRepo
import cn.dralatia.filoink.update.UpdateDialogView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState

class MainActivity : BaseActivity() {
    companion object {
        const val MAIN_PATH = "/main"
        const val ARG_IS_NEW_USER = "ARG_IS_NEW_USER"
    }

    /**
     * Assigned only in createContentView, so initWidget and observeVM depend on that having run
     * before them.
     */
    private lateinit var mBinding: ActivityMainBinding
    private val vm: MainVM by viewModel()
    private var serviceHolder: ForensicsUploadServiceHolder.ServiceHolder? = null

    override fun createContentView(): View {
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        vm.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback calls init() on whatever the holder passes to it; the returned holder is
        // kept for onDestroy to release.
        serviceHolder = ForensicsUploadServiceHolder.bindService(this) {
            it.init()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so profile and auth data are fetched again each time the user
        // returns to this screen.
        vm.refreshUserInfo()
    }

    override fun initWidget() {
        mBinding.quPage.bind(
            listOf<BaseFragment>(
                HomePageFragment(),
                EvidenceListFragment(),
                ProfileFragment()
            ), supportFragmentManager
        ).initialize()

        mBinding.bottomNavi.setOnNavigationItemSelectedListener { item ->
            vm.onTabSelect(item.itemId)
            true
        }
    }

    override fun observeVM() {
        selectSubscribe(vm, MainState::pageIndex) {
            mBinding.quPage.setCurrent(it)
            // Reads selectedItemId from the latest state, which throws for any pageIndex outside 0
            // to 2, for example a pageNum of 3 delivered through onNewIntent.
            mBinding.bottomNavi.selectedItemId = withState(vm) { state -> state.selectedItemId }
        }
    }

    override fun getStatusBarMode(): Int = 1
    override fun handleStatusBar() {}

    /**升级相关逻辑
     * */
    private fun handleUpdateInfo(updateInfo: Async<LastReleaseInfo>) {
        // Acts only on a successful result. A missing or empty version shows no dialog at all.
        // Cancelling the update dialog ignores that version and then shows the activity dialog,
        // while confirming starts the download instead. A null isForce counts as not forced.
        updateInfo.isSuccess { latest ->
            if (ReleaseRepo.shouldShowDialog(latest)) {
                val version = latest.version
                if (version.isNullOrEmpty()) return@isSuccess
                UpdateDialogView.showDialog(this,
                    latest.releaseMessage.orEmpty(),
                    latest.isForce ?: false,
                    onCancel = {
                        ReleaseRepo.ignoreUpdate(latest.version!!)
                        OperActivityDialogView.showDialog(this)
                    },
                    onConfirm = { showDownloadApkDialog(latest.pkgUrl) }
                )
            } else {
                OperActivityDialogView.showDialog(this)
            }

        }
    }

    private fun showDownloadApkDialog(pkgUrl: String?) {
        // A null or blank URL makes confirming the update do nothing.
        if (pkgUrl.isNullOrBlank()) return
        DownloadApkLoading.showDialog(this, pkgUrl, this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing this activity, and
            // the key is reported as not handled.
            moveTaskToBack(true)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        ForensicsUploadServiceHolder.onDestroy(serviceHolder)
    }
}
