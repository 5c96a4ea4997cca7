/*
 * Hosts three fragments behind a bottom tab bar and switches between them by showing one and
 * hiding the rest. initWidget builds the app bar and the tab navigator, then selects index 0; the
 * tab adapter's select callback is the path into showTab. The fragment list is built lazily, so
 * supportFragmentManager is read only once the activity exists. Each entry reuses a fragment
 * already registered under its tag, so after the activity is recreated the restored fragment is
 * kept instead of a duplicate being added.
 */
package cn.dralatia.filoink.evis_module.phonerecord

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ActivityPhoneRecordBinding
import cn.dralatia.filoink.evis_module.phonerecord.bottombar.BottomTabAdapter
import cn.dralatia.filoink.evis_module.phonerecord.bottombar.BottomTabView
import cn.dralatia.filoink.evis_module.phonerecord.contact.ContactListFragment
import cn.dralatia.filoink.evis_module.phonerecord.phonecall.PhoneCallFragment
import cn.dralatia.filoink.evis_module.phonerecord.recordsList.MyPhoneForensicsListActivity
import cn.dralatia.filoink.evis_module.phonerecord.recordsList.PhoneRecordsListFragment
import cn.dralatia.filoink.mvrx.BaseActivity

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 *  @desc: 通话取证: 拨号, 通讯录 and 通话记录 as bottom tabs; each tab's fragment is added on first
 *  selection and then only shown or hidden.
 */
class PhoneRecordActivity : BaseActivity() {
    private lateinit var binding: ActivityPhoneRecordBinding

    /**
     * Index i is both the tab position and the tag suffix, so this list and tabs must keep the
     * same order.
     */
    private val fragments: List<Fragment> by lazy {
        listOf(PhoneCallFragment(), ContactListFragment(), PhoneRecordsListFragment())
            .mapIndexed { i, f -> supportFragmentManager.findFragmentByTag("tab_$i") ?: f }
    }

    private val tabs = listOf(
        BottomTabView.TabVO("拨号", R.drawable.icon_pic_dial, R.drawable.icon_pic_dial),
        BottomTabView.TabVO("通讯录", R.drawable.icon_contact, R.drawable.icon_contact),
        BottomTabView.TabVO("通话记录", R.drawable.ic_type_phone, R.drawable.ic_type_phone)
    )

    override fun createContentView(): View {
        binding = ActivityPhoneRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.setTitle("通话取证")
        binding.appBar.onBackClick { finish() }
        binding.appBar.setRightBtn("我的录音", true)
        binding.appBar.onRightBtnClick { MyPhoneForensicsListActivity.route(this) }

        // The first lambda builds each tab's view from its TabVO; the second forwards the selected
        // index to showTab.
        val adapter = BottomTabAdapter(binding.bottomNavi, tabs, { _, data ->
            BottomTabView(this).also { it.setData(data) }
        }, { index -> showTab(index) })
        binding.bottomNavi.navigator = CommonNavigator(this).also {
            it.isAdjustMode = true
            it.adapter = adapter
        }
        // Only showTab adds fragments, so the container stays empty until a tab is selected.
        adapter.setCurrent(0)
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                // A fragment is added once, on its first selection, under the tag the lazy list
                // looks up; later selections only show it, so it keeps its view and state while
                // hidden.
                if (!fragment.isAdded) transaction.add(R.id.frag_container, fragment, "tab_$i")
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // commitAllowingStateLoss lets a tab switch made after onSaveInstanceState go through
        // instead of throwing, though that change may then be missing from the saved state.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        fun route(ctx: Context) {
            ctx.startActivity(Intent(ctx, PhoneRecordActivity::class.java))
        }
    }
}
