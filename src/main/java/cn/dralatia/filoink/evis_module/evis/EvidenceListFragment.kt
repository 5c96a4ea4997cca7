/*
 * Shows one tab and one category page for each category type, with the tab strip and the pager
 * kept in step both ways. It also shows an upload-task badge and icon driven by a bound upload
 * service. Tab index i and page index i come from the same categoryList order, so both point at
 * the same category. A sticky "category_type" event jumps to the matching tab. The service binding
 * made in initWidget is released in onDestroy.
 */
package cn.dralatia.filoink.evis_module.evis

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import cn.dralatia.android.quuikit.tablayout.TabVO
import cn.dralatia.android.quuikit.tablayout.bind
import cn.dralatia.android.quuikit.viewpager.bind
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.FragmentEvisListBinding
import cn.dralatia.filoink.evis_module.category.CategoryFragment
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.uploadcentre.ForensicsUploadCentreActivity
import cn.dralatia.filoink.evis_module.v2.uploadcentre.service.ForensicsUploadServiceHolder
import cn.dralatia.filoink.mvrx.BaseFragment
import com.hhda.andcommon.util.ifShow
import com.jeremyliao.liveeventbus.LiveEventBus

class EvidenceListFragment : BaseFragment() {

    private lateinit var binding: FragmentEvisListBinding

    private var serviceHolder: ForensicsUploadServiceHolder.ServiceHolder? = null

    override fun createContentView(): View {
        binding = FragmentEvisListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // The pager moves only when its page differs from the tab, so a page change that sets the
        // tab back does not set the pager again.
        binding.tabLayout.bind(getTabList())
            .addDelegate(TabDelegate())
            .addOnTabSelectedListener { _onTabSelected { position -> if (binding.pager.currentItem != position) binding.pager.setCurrentItem(position, false) } }
            .initialize()

        // Page order matches the tab order because both lists are mapped from categoryList.
        binding.pager.bind(childFragmentManager, getFragList())
            .setPageLimit(8)
            .onPageChanged {
                binding.tabLayout.setCurrentItem(it)
            }
            .initialize()

        binding.jumpTaskCentre.throttleFirstClick {
            context?.let {
                ForensicsUploadCentreActivity.route(it)
            }
        }

        // The badge stays hidden until the service reports at least one task.
        binding.tvTaskNum.ifShow(false)

        context?.let {
            // The fragment is the lifecycle owner, so task updates stop when it is destroyed.
            serviceHolder = ForensicsUploadServiceHolder.bindService(it) { service ->
                service.tasksLiveData.observe(this@EvidenceListFragment) { tasks ->
                    if (tasks.isEmpty()) {
                        // With no tasks, the badge hides, the animation stops and the static icon
                        // returns.
                        binding.tvTaskNum.ifShow(false)
                        binding.jumpTaskCentre.cancelAnimation()
                        binding.jumpTaskCentre.setImageResource(R.drawable.ic_task_uploader_icon)
                    } else {
                        binding.tvTaskNum.ifShow(true)
                        // The count is capped for display: 150 tasks shows "99+", and 5 tasks
                        // shows "5".
                        val countStr = if (tasks.size > 99) "99+" else tasks.size.toString()
                        binding.tvTaskNum.text = countStr
                        binding.jumpTaskCentre.setAnimation("lottie_upload_icon.json")
                        binding.jumpTaskCentre.playAnimation()
                    }
                }
            }
        }
    }

    override fun observeVM() {
        LiveEventBus.get<Any>("category_type")
            .observeSticky(this) {
                // indexOfFirst gives -1 when the payload is not a CategoryType or its type is not
                // in the list. That event is then ignored.
                val index = categoryList.indexOfFirst { item ->
                    it is CategoryType && item.type == it.type
                }
                if (index < 0) return@observeSticky
                // The handler uses the current thread's looper, and the tab and pager update after
                // 80 ms.
                Handler().postDelayed({
                    binding.tabLayout.setCurrentItem(index)
                    if (binding.pager.currentItem != index) binding.pager.setCurrentItem(
                        index,
                        false
                    )
                }, 80)
            }
    }

    /**
     * This is rebuilt on each access. Its order sets the tab and page index of each category.
     */
    private val categoryList: List<CategoryType>
        get() = listOf(
            CategoryType.Audio,
            CategoryType.Video,
            CategoryType.Photo,
            CategoryType.Screen,
            CategoryType.PHONE,
            CategoryType.Web,
            CategoryType.Copyright,
            CategoryType.File,
            CategoryType.Content
        )

    private fun getTabList(): List<TabVO> = categoryList.map {
        TabDelegate.State(
            it.title
        )
    }

    private fun getFragList(): List<Fragment> = categoryList.map {
        CategoryFragment.createFrag(it)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the binding made in initWidget. A null holder is passed if no context was
        // available then.
        ForensicsUploadServiceHolder.onDestroy(serviceHolder)
    }

}
