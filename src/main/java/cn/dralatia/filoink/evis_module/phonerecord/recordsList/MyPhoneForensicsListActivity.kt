/*
 * Screen listing the user's phone recordings: its app bar's back button closes the screen, and its
 * container hosts a CategoryFragment of type PHONE. The fragment is added only when the container
 * is empty, and the screen is opened through DRouter by its path.
 */
package cn.dralatia.filoink.evis_module.phonerecord.recordsList

import android.content.Context
import android.view.View

import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ActivityPhoneForensicsListBinding
import cn.dralatia.filoink.evis_module.category.CategoryFragment
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.mvrx.BaseActivity

import com.didi.drouter.api.DRouter

class MyPhoneForensicsListActivity : BaseActivity() {
  private lateinit var binding: ActivityPhoneForensicsListBinding
  override fun createContentView(): View {
    binding = ActivityPhoneForensicsListBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun initWidget() {
    binding.appBar.setTitle("我的录音")
    binding.appBar.onBackClick {
      finish()
    }

    // After a recreation the restored list is already there.
    if (supportFragmentManager.findFragmentById(R.id.fragContainer) != null) return
    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragContainer,
        CategoryFragment.createFrag(CategoryType.PHONE)
      )
      .commitAllowingStateLoss()
  }

  companion object {
    /**
     * Path that route() passes to DRouter to open this screen.
     */
    const val PATH = "/phone/record/list"
    fun route(ctx: Context) {
      DRouter.build(PATH).start(ctx)
    }
  }
}
