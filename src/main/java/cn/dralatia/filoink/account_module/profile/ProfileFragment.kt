/*
 * Shows the profile screen as one list driven by ProfileViewModel state, and reloads the profile
 * each time the fragment becomes visible. List rows pick their delegate by item class, and taps on
 * the user-info and option rows call back into this fragment to route elsewhere or to start an
 * update check. The update check's result comes back through state and ends in a toast, an update
 * dialog or the shared error handler.
 */
package cn.dralatia.filoink.account_module.profile

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.account_module.profile.delegate.CoinItem
import cn.dralatia.filoink.account_module.profile.delegate.OptionDelegate
import cn.dralatia.filoink.account_module.profile.delegate.ProgressDelegate
import cn.dralatia.filoink.account_module.profile.delegate.UserInfoDelegate
import cn.dralatia.filoink.baselib.dto.update.LastReleaseInfo
import cn.dralatia.filoink.databinding.FragmentProfileBinding
import cn.dralatia.filoink.h5.SimpleH5WebActivity
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.update.DownloadApkLoading
import cn.dralatia.filoink.update.ReleaseRepo
import cn.dralatia.filoink.update.UpdateDialogView
import cn.dralatia.filoink.widget.SpaceProvider
import cn.dralatia.filoink.widget.recyclerview.quickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel

/**
 * Des：我的页面
 **/
class ProfileFragment : BaseFragment() {
    private val vm: ProfileViewModel by fragmentViewModel()
    /**
     * Assigned only in createContentView; initWidget and observeVM read it, so they must run after
     * that method.
     */
    private lateinit var binding: FragmentProfileBinding
    override fun createContentView(): View {
        binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // The adapter chooses a binder by the runtime class of each element in ProfileState.items,
        // so every item class the view model emits needs a matching registration here.
        binding.rcvList.quickBindAdapter().apply {
            addItemBinder(UserInfoDelegate.ProfileVO::class.java,
                    UserInfoDelegate(::toUserCentre))
            addItemBinder(CoinItem.VO::class.java, CoinItem())
            addItemBinder(ProgressDelegate.VO::class.java, ProgressDelegate())
            addItemBinder(OptionDelegate.VO::class.java,
                    OptionDelegate(::redirect))

            addItemBinder(SpaceProvider.Item::class.java, SpaceProvider())
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility change, not just on first creation, so the list is refetched
        // whenever the screen returns to view.
        vm.getProfile()
    }

    override fun observeVM() {
        super.observeVM()
        selectSubscribe(vm, ProfileState::items) {
            // Each new items list is diffed against the current adapter data rather than replacing
            // it wholesale.
            binding.rcvList.setBindAdapterDiffData(it)
        }
        // UniqueOnly with this key delivers each updateInfo value once, so a recreated view does
        // not show the toast or dialog again for a result already handled.
        selectSubscribe(vm, ProfileState::updateInfo, UniqueOnly("updateInfo")) {
            handleUpdateInfo(it)
        }
    }

    private fun toUserCentre(state: UserInfoDelegate.ProfileVO) {
        Router.getInstance().build("user_centre").go(this)
    }

    private fun redirect(vo: OptionDelegate.VO) {
        // The privacy and update tags are handled here; any other option is routed by its path.
        when (vo.tag) {
            "TAG_PRIVACY" -> {
                SimpleH5WebActivity.route(
                        "示例应用隐私政策",
                        "https://docs.example/blank/document"
                ).go(this)
            }
            "TAG_UPDATE" -> {
                vm.checkUpdate()
            }
            else -> {
                Router.getInstance().build(vo.path).go(this)
            }
        }
    }

    private fun handleUpdateInfo(updateInfo: Async<LastReleaseInfo>) {
        // Order matters: an up-to-date release only toasts, and a missing or empty version stops
        // silently before any dialog.
        updateInfo.isSuccess {
            if (ReleaseRepo.isLastedVersion(it)) {
                showToast("当前已是最新版本")
                return@isSuccess
            }
            val version = it.version ?: ""
            if (version.isEmpty()) {
                return@isSuccess
            }
            // The dialog needs an AppCompatActivity host; under any other host nothing is shown.
            if (!ReleaseRepo.isLastedVersion(it)) {
                (activity as? AppCompatActivity)?.let { ctx ->
                    UpdateDialogView.showDialog(
                            ctx,
                            it.releaseMessage ?: "",
                            it.isForce ?: false,
                            {
                                // 忽略更新
                                ReleaseRepo.ignoreUpdate(version)
                            },
                            {
                                // 立即更新
                                showDownloadApkDialog(it.pkgUrl)
                            }
                    )
                }
            }
        }
        // Only failures reach the shared handler; loading and uninitialized states are ignored.
        updateInfo.isFail(commonErrorHandler)
    }

    private fun showDownloadApkDialog(pkgUrl: String?) {
        // Returns without a dialog when the package URL is missing or blank, or when the fragment
        // has no activity.
        if (pkgUrl.isNullOrBlank()) return
        activity ?: return
        DownloadApkLoading.showDialog(activity!!, pkgUrl!!, this)
    }
}
