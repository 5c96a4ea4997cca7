/*
 * Shows a paged onboarding guide with a triangle page indicator. On guide pages, the view model's
 * items list drives both the pager and the indicator. Pager scroll events are forwarded to the
 * indicator through the onLeave and onEnter lambdas, so the triangles follow the swipe. A click on
 * a page records the guide as seen in the SpfDelight store and opens the login or main route,
 * depending on the stored login flag. The activity then finishes.
 */
package cn.dralatia.filoink.guide

import android.content.Context
import android.view.View
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.indicator.IndicatorVO
import cn.dralatia.android.quuikit.indicator.bind
import cn.dralatia.android.quuikit.indicator.onEnter
import cn.dralatia.android.quuikit.indicator.onLeave
import cn.dralatia.android.quuikit.indicator.setCurrentIndex
import cn.dralatia.android.quuikit.indicator.update
import cn.dralatia.android.quuikit.indicator.buildin.Triangle
import cn.dralatia.android.quuikit.viewpager2.bind
import cn.dralatia.android.quuikit.viewpager2.update
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.databinding.ActivityUserGuideBinding
import cn.dralatia.filoink.guide.delegate.Item
import cn.dralatia.filoink.mvrx.BaseActivity
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

class GuideActivity : BaseActivity() {
    private val vm: GuideVM by viewModel()
    private lateinit var binding: ActivityUserGuideBinding

    override fun createContentView(): View {
        binding = ActivityUserGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        super.initWidget()

        // The pager renders pages with the Item delegate, and its page-change callbacks drive the
        // indicator.
        binding.pager.bind()
            .setOnPageChangeListener {
                onLeave(this@GuideActivity.onLeave)
                onEnter(this@GuideActivity.onEnter)
            }
            .add(Item(onItemClick))
            .initialize()

        binding.indicator.bind()
            .add(Triangle())
            .initialize()
    }

    override fun observeVM() {
        super.observeVM()

        // UniqueOnly delivers each distinct items list once. The empty default state is skipped,
        // so the views are only built once real pages exist.
        vm.selectSubscribe(GuideState::items, UniqueOnly("items")) {
            if (it.isEmpty()) return@selectSubscribe
            binding.pager.update(it)
            binding.indicator.update(it.mapper())
            // The indicator restarts at the first page whenever a new page list arrives.
            binding.indicator.setCurrentIndex(0)
        }
    }

    private val onLeave: (index: Int, offset: Float, pageWidth: Boolean) -> Unit = { index, offset, pageWidth ->
        binding.indicator.onLeave(index, offset, pageWidth)
    }
    private val onEnter: (index: Int, offset: Float, pageWidth: Boolean) -> Unit = { index, offset, pageWidth ->
        binding.indicator.onEnter(index, offset, pageWidth)
    }
    /**
     * OnGuide is dispatched before navigating, so the store records the guide as completed before
     * the next screen reads its state.
     */
    private val onItemClick: (state: Item.State) -> Unit = {
        SpfDelight.INSTANCE.dispatch(OnGuide)
        toNextPage()
    }


    // One triangle indicator per page
    private fun <E> List<E>.mapper(): List<IndicatorVO> = map { Triangle.State(iconRes = R.mipmap.ic_triangle) }


    /**
     * Not logged in goes to the "login" route, otherwise to "main". The guide is finished in both
     * cases, so back does not return to it.
     */
    private fun toNextPage() {
        if (!isLogin())
            Router.getInstance().build("login").go(this)
        else
            Router.getInstance().build("main").go(this)

        this@GuideActivity.finish()
    }

    private fun isLogin() = SpfDelight.INSTANCE.getState().login.isLogin

    private fun showGuide() = SpfDelight.INSTANCE.getState().config.showGuide


    companion object {
        /**
         * The router path that route uses to open this screen.
         */
        const val PATH = "main/guide"

        fun route(ctx: Context) {
            Router.getInstance().build(PATH).go(ctx)
        }
    }
}
