/*
 * Shows the home page as a list, redraws it from the view model's state and sends each tapped item
 * to its screen. initWidget links each row state class to its binder, and observeVM pushes every
 * new HomePageState item list into the RecyclerView and passes failed requests to the shared error
 * handler. A tap goes to handleItemClick: the "more" item opens a dialog, and every other item is
 * handed to vm.verify with a consumer that calls jump. jump picks by path between a camera
 * permission request, direct activity starts and two routers. initData queues three startup dialog
 * checks in one HomeDialogManager.
 */
package cn.dralatia.filoink.evis_module.homepage

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.didi.drouter.api.DRouter
import com.hhda.widget.recyclerview.v1.quickInitAdapter
import com.hhda.widget.recyclerview.v1.setDiffData
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.FragmentHomepageBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.homepage.delegate.EvisItem
import cn.dralatia.filoink.evis_module.homepage.dialog.HomeDialogManager
import cn.dralatia.filoink.evis_module.homepage.dialog.MoreDialog
import cn.dralatia.filoink.evis_module.homepage.dialog.task.CheckActivityTask
import cn.dralatia.filoink.evis_module.homepage.dialog.task.CheckApkUpdateTask
import cn.dralatia.filoink.evis_module.homepage.dialog.task.CheckIsNewUserTask
import cn.dralatia.filoink.evis_module.homepage.list.EvisItemBinder
import cn.dralatia.filoink.evis_module.homepage.list.HomeBannerItemBinder
import cn.dralatia.filoink.evis_module.homepage.list.TitleItemBinder
import cn.dralatia.filoink.evis_module.phonerecord.PhoneRecordActivity
import cn.dralatia.filoink.evis_module.photo.PhotoFormActivity
import cn.dralatia.filoink.evis_module.photo.camera.ForensicsCameraActivity
import cn.dralatia.filoink.evis_module.v2.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.mvrx.BaseFragment
import cn.dralatia.filoink.mvrx.isFail
import rxhttp.wrapper.utils.LogUtil
import java.lang.ref.WeakReference

class HomePageFragment : BaseFragment() {

    /**
     * Scoped to this fragment; its state is read only through the subscriptions in observeVM.
     */
    private val vm: HomepageVM by fragmentViewModel()

    /**
     * Set in createContentView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomepageBinding

    override fun createContentView(): View {
        binding = FragmentHomepageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // Both colors share one RGB value in ARGB form; the alpha goes from 0x29 to 0x00, so the
        // tint fades out from top to bottom.
        binding.topBackground.background = GradientDrawable().apply {
            colors =
                intArrayOf(Color.parseColor("#293684EB"), Color.parseColor("#003684EB"))
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        // Rows are matched to binders by their State class, so list items must be instances of
        // these State types to get a binder.
        val adapter = binding.rcvList.quickInitAdapter()
        adapter.addItemBinder(
            HomeBannerItemBinder.State::class.java,
            HomeBannerItemBinder(
                viewLifecycleOwner
            ),
            null
        )
        adapter.addItemBinder(EvisItemBinder.State::class.java, EvisItemBinder(::handleItemClick), null)
        adapter.addItemBinder(TitleItemBinder.State::class.java, TitleItemBinder(), null)
    }

    private fun handleItemClick(st: EvisItem.State) {
        // "more" skips verification and jump; the dialog opens only when the context is an
        // AppCompatActivity, and otherwise the tap does nothing.
        if (st.path == "more") {
            (context as? AppCompatActivity)?.run {
                MoreDialog.show(this) {
                    LogUtil.log("more------more")
                }
            }

            return
        }
        // Navigate only after the view model has verified the item
        val consumer = SoftConsumer({ jump(st.path, st.type) }, true)
        vm.verify(st, consumer)
    }

    override fun initData() {
        super.initData()
        // Tasks are added in this order: APK update, new user, then activity pop-ups; each gets
        // weak references to the activity.
        val manager = HomeDialogManager()
        val apkUpdateTask =
            CheckApkUpdateTask(manager, WeakReference(activity), WeakReference(viewLifecycleOwner))
        manager.add(apkUpdateTask)
        val newUserTask = CheckIsNewUserTask(manager, WeakReference(activity))
        manager.add(newUserTask)
        // A missing pop-up config becomes an empty list, so CheckActivityTask always gets a
        // non-null list.
        val popUps = ConfigRepo.config.popUps ?: emptyList()
        val ckTask = CheckActivityTask(manager, WeakReference(activity), popUps)
        manager.add(ckTask)
    }

    override fun observeVM() {
        selectSubscribe(vm, HomePageState::items) {
            binding.rcvList.setDiffData(it, false)
        }
        // UniqueOnly delivers each request value once, so the same failure is not handled again
        // when the subscription is restored.
        selectSubscribe(vm, HomePageState::request, UniqueOnly("request")) {
            it.isFail(commonErrorHandler)
        }
    }

    private fun requestPermissions() {
        val per = listOf(Manifest.permission.CAMERA)
        // Both denial callbacks are empty, so a denied camera permission just does nothing.
        val denied = RuntimeDenied({ }, { }, false)
        permission().runtime().permission(per).denied(denied).granted {
            takePhoto()
        }.start()
    }

    private fun takePhoto() {
        // Returns if the fragment is no longer attached.
        val context = context ?: return
        ForensicsCameraActivity.route(context) {
            // A null camera result opens no form.
            if (it != null) {
                PhotoFormActivity.route(context, it.path, it.photoTime)
            }
        }
    }

    private fun jump(path: String, type: Int) {
        when (path) {
            "forensics_photo" -> {
                requestPermissions()
                return
            }
            "/phone/record" -> {
                val context = context ?: return
                PhoneRecordActivity.route(context)
                return
            }
            "/evidence/copyright" -> {
                DRouter.build(path).start(context)
                return
            }
            "/forensics/commonForm" -> {
                val act = activity ?: return
                // Maps the item's integer type to a CategoryType before the form opens.
                ForensicsFormActivity.route(CategoryType.mapper(type), act)
            }
            else -> Router.getInstance()
                .build(path).go(this)
        }


    }
}
