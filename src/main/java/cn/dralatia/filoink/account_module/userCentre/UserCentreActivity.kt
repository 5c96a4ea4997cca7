/*
 * Shows the signed-in user's account centre as a list and runs the actions offered from it. The
 * list adapter maps each row model type to a delegate whose callbacks lead back into this
 * activity. Profile changes from the shared app store and a refresh on every resume are fed into
 * UserCentreVM, whose state slices drive the list contents, the logout and upload dialogs and the
 * cache toast. Changing the avatar goes from a bottom sheet to a permission request, the image
 * picker, a crop screen and then the view model's upload.
 */
package cn.dralatia.filoink.account_module.userCentre

import android.Manifest
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.quimagepicker.MediaType
import cn.dralatia.android.quimagepicker.imagePicker
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createBottomSheetDialog
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.dialog.delegate.ListItemDelegate
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.account_module.AuthInterceptor
import cn.dralatia.filoink.account_module.getCode.GetCodeActivity
import cn.dralatia.filoink.account_module.userCentre.delegate.LogoutDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.UserCentreLabelDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.UserInfoDelegate
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.databinding.ActivityUserCentreBinding
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.network.FLResponseHandlerExt
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.widget.SpaceProvider
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import cn.dralatia.filoink.widget.recyclerview.quickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import io.reactivex.Observable
import java.io.File

class UserCentreActivity : BaseActivity() {
    /**
     * Activity-scoped MvRx view model; every state subscription in observeVM reads from it.
     */
    private val vm: UserCentreVM by viewModel()

    /**
     * Created on first use; the logout subscription shows it while logout is loading and hides it
     * on completion.
     */
    internal val logoutLoading by lazy { LoadingDialogRef() }

    /**
     * Shown while the avatar upload is loading and dismissed when it completes.
     */
    internal val updateAvatarLoading by lazy {
        createProgressDialog("上传中...")
    }

    /**
     * Assigned in createContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityUserCentreBinding

    override fun createContentView(): View {
        binding = ActivityUserCentreBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.apply {
            appBar.onBackClick { finish() }

            // Each addItemBinder pairs a row model class with the delegate that draws it, so the
            // lists later passed to setBindAdapterDiffData can hold these four model types.
            rcvList.quickBindAdapter().apply {
                addItemBinder(
                    UserInfoDelegate.VO::class.java,
                    UserInfoDelegate(::upgradeUsername, ::upgradeAvatar)
                )
                addItemBinder(SpaceProvider.Item::class.java, SpaceProvider())
                addItemBinder(
                    UserCentreLabelDelegate.VO::class.java,
                    UserCentreLabelDelegate(::handleItemClick)
                )
                addItemBinder(
                    LogoutDelegate.VO::class.java,
                    LogoutDelegate(::logout)
                )
            }

            // 监听Profile变化通知
            SpfDelight.INSTANCE.store.selectSubscribe(
                this@UserCentreActivity,
                AppState::profileState
            ) { vm.onProfileChange(it) }
        }
    }

    /**
     * Reloads the profile each time the screen returns to the foreground, so changes made on
     * screens opened from here show up after coming back.
     */
    override fun onResume() {
        super.onResume()
        vm.refreshProfile()
    }

    override fun observeVM() {
        // 个人中心数据列表
        selectSubscribe(vm, UserCentreState::dataList) {
            binding.rcvList.setBindAdapterDiffData(it)
        }

        // 退出登录
        selectSubscribe(vm, UserCentreState::logout, UniqueOnly("logout")) {
            // UniqueOnly keys mean each state value is delivered once, even if the subscription is
            // set up again, so a past success does not trigger navigation a second time.
            it.isSuccess { toLogin() }
            it.isLoading { logoutLoading.show(this) }
            it.isComplete { logoutLoading.hide() }
            it.isFail(::handleCommonError)
        }

        // 更新头像
        selectSubscribe(vm, UserCentreState::updateAvatar, UniqueOnly("updateAvatar")) {
            // Only loading and failure are handled; a successful upload reaches the list through
            // the profile state rather than a toast.
            it.isFail(::handleCommonError)
            it.isLoading { updateAvatarLoading.show() }
            it.isComplete { updateAvatarLoading.dismiss() }
        }

        selectSubscribe(vm, UserCentreState::clearCache, UniqueOnly("clearCache")) {
            // A confirmed clear leads here through vm.clearCache.
            it.isSuccess { showToast("清理成功") }
            it.isFail(::handleCommonError)
        }
    }

    internal fun handleItemClick(vo: UserCentreLabelDelegate.VO) {
        // Unknown tags do nothing. Clearing the cache asks for confirmation first, and
        // vm.clearCache runs only from the positive button.
        when (vo.tagName) {
            "TAG_PWD" -> toModifyPwd(vo) // 电子钱包密码
            "TAG_EMAIL" -> toBindEmail(vo) // 绑定邮箱
            "TAG_AUTH" -> toAuthResult(vo) // 安全认证
            "TAG_CLEAR_CACHE" -> createCommonDialog(
                title = "清除缓存",
                message = "您确认要清除缓存吗？",
                positiveCallback = { vm.clearCache() }
            ).show()
        }
    }

    // 用户名点击
    internal fun upgradeUsername(state: UserInfoDelegate.VO) {
        // Passes the current name under "old_value" to the username screen.
        Router.getInstance().build("account/username")
            .with("old_value", state.username)
            .go(this)
    }

    // 头像点击
    internal fun upgradeAvatar(vo: UserInfoDelegate.VO) {
        // These titles must match the strings compared in pickPhotoBy, because the chosen title
        // selects the media type.
        val items = listOf(
            "拍照", "从手机相册中选择"
        )
        createBottomSheetDialog(items, ::pickPhotoBy).show()
    }

    private fun requestCamera(activity: FragmentActivity) {
    }

    internal fun pickPhotoBy(pickItem: ListItemDelegate.State) {
        // All three permissions are requested together, and the picker opens only in onGrant. A
        // title that matches neither branch opens nothing.
        PermissionUtil.requestPermission(
            this,
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            onGrant = {
                when (pickItem.title) {
                    "拍照" -> useImagePicker(this, MediaType.Camera)
                    "从手机相册中选择" -> useImagePicker(this, MediaType.Gallery)
                }
            }
        )
    }

    private fun useImagePicker(activity: FragmentActivity, mediaType: MediaType) {
        // Gives an Observable of picked image Uris, restricted to the listed MIME types.
        val files = activity.imagePicker(
            listOf("image/bmp", "image/jpeg", "image/jpeg", "image/png")
        ).goForResult(mediaType)

        // Each cropped file is passed to uploadAvatar, whose state drives updateAvatarLoading.
        files.toCrop(activity).execute {
            vm.uploadAvatar(it)
        }
    }

    /**
     * 图像裁剪
     */
    private fun Observable<Uri>.toCrop(activity: FragmentActivity): Observable<File> {
        // For each picked Uri, opens the crop screen with the Uri as a Parcelable extra and maps
        // its result to the value under "crop_image". The cast throws if that value is not a File.
        return this.flatMap { uri ->
            Router.getInstance()
                .build("image_crop")
                .with("uri", uri as Parcelable)
                .goForResult(activity)
                .map { parse(it, "crop_image") as File }
        }
    }

    // 退出登录
    internal fun logout(vo: Any) {
        // Only starts logout in the view model; going to login happens in the logout subscription
        // on success.
        vm.logout()
    }

    // 修改密码
    private fun toModifyPwd(vo: Any) {
        Router.getInstance().build("modify_pwd").go(this)
    }

    // 绑定邮箱
    private fun toBindEmail(vo: Any) {
        GetCodeActivity.route(this, "@bind_email")
    }

    // 安全认证
    private fun toAuthResult(vo: Any) {
        // The AuthInterceptor is attached to this navigation only.
        Router.getInstance()
            .build("account/authResult").addInterceptor(AuthInterceptor()).go(this)
    }

    internal fun toLogin() {
        // Called when logout succeeds; ending the session is handed to FLResponseHandlerExt.
        FLResponseHandlerExt.logout(false)
    }

    companion object {
        /**
         * Route key used by route(); callers receive the built IRouter and start navigation
         * themselves.
         */
        const val PATH = "user_centre"

        fun route(): IRouter {
            return Router.getInstance().build(PATH)
        }
    }
}
