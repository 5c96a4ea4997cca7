package cn.dralatia.filoink.blank

import android.view.View

import cn.dralatia.filoink.databinding.ActivityBlankBinding
import cn.dralatia.filoink.mvrx.BaseActivity

/**
 * The empty page registered under the route "blank": the layout's image and title only.
 */
class BlankActivity : BaseActivity() {

    private lateinit var binding: ActivityBlankBinding

    override fun createContentView(): View {
        binding = ActivityBlankBinding.inflate(layoutInflater)
        return binding.root
    }
}
