/*
 * About screen: inflates its view binding as the content view, then sets an app bar whose back
 * arrow finishes the activity and shows the app's version name from BuildConfig.
 */
package cn.dralatia.filoink.account_module.aboutUs

import android.view.View
import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.databinding.ActivityAboutUsBinding
import cn.dralatia.filoink.mvrx.BaseActivity

/**
 * 关于我们，路由 "account/aboutUs"（AppRouteTable）
 */
class AboutUsActivity : BaseActivity() {
    /**
     * Set in createContentView; initWidget reads it, so createContentView has to have run first.
     */
    private lateinit var binding: ActivityAboutUsBinding

    override fun createContentView(): View {
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()
        binding.appBar.apply {
            setState(IAppbar.State(startIcon = Icons.ARROW_LEFT, title = "关于我们"))
            onBack { finish() }
        }
        // With VERSION_NAME "1.2.0", for example, the text reads 当前版本 1.2.0.
        binding.tvVersion.text = "当前版本 ${BuildConfig.VERSION_NAME}"
    }
}
