/*
 * Shows the screen that appears when an evidence job is complete, built from the category and the
 * overtime flag carried in the launching intent. createContentView inflates the binding, and
 * initWidget then fills it and calls render, which sets the title, the hint text and a clickable
 * link. The back key, the app-bar back button and the confirm button all go through toMain. The
 * link goes through toHomePage instead, which also sends routing arguments to the main screen.
 */
package cn.dralatia.filoink.evis_module.complete

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.databinding.ActivityEvisCompleteBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.mvrx.BaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class EvisCompleteActivity : BaseActivity() {

    companion object {
        const val PATH = "evidence_complete"
        const val ARG_TYPE = "category_type"
        const val ARG_IS_OVER_TIME = "ARG_IS_OVER_TIME"
        /**
         * Builds the request whose two extras render and toHomePage read back; isOverTime defaults
         * to false, matching the getBooleanExtra fallback in render.
         */
        fun route(type: CategoryType, isOverTime: Boolean = false): IRouter = Router.getInstance()
            .build(PATH)
            .with(ARG_TYPE, type)
            .with(ARG_IS_OVER_TIME, isOverTime)
    }

    /**
     * Assigned in createContentView; any use before that throws.
     */
    private lateinit var binding: ActivityEvisCompleteBinding

    override fun createContentView(): View {
        binding = ActivityEvisCompleteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.setState(
            IAppbar.State(
            startIcon = Icons.ARROW_LEFT
        ))
        binding.appBar.onBack { toMain() }
        // Lets the clickable span in tvHint2 receive taps, while the transparent highlight hides
        // the pressed background.
        binding.tvHint2.movementMethod = LinkMovementMethod.getInstance()
        binding.tvHint2.highlightColor = Color.TRANSPARENT
        binding.btnConfirm.text = "我知道了"
        binding.btnConfirm.setOnClickListener {
            toMain()
        }
        render()
    }

    fun render() {
        val categoryType = parse<CategoryType>(ARG_TYPE)
        var title = categoryType.title
        // Categories are compared by their type field, so any instance whose type matches AI_PEN
        // gets the fixed title.
        if (categoryType.type == CategoryType.AI_PEN.type) {
            title = "墨签AI笔"
        }
        binding.appBar.setState(
            IAppbar.State(
                startIcon = Icons.ARROW_LEFT, title = title
            )
        )
        // The string resource serves as a format template, filled with 存证 or 取证 from getTypeText.
        binding.tvHint1.text = getString(R.string.evidence_complete).format(getTypeText(categoryType))

        val isOverTime = intent.getBooleanExtra(ARG_IS_OVER_TIME, false)

        binding.tvHint2.text = QuSpan.Builder()
            .append(if (isOverTime)"取证已超时，目前已自动完成取证。您可以前往" else "您可以前往")
            .append("「证据列表」")
            .setColor(Color.parseColor("#2D7FEB"))
            .onClick { toHomePage() }
            .append("查看${getTypeText(categoryType)}详情！").create().richTxt()
    }

    fun toHomePage() {
        var type: CategoryType = parse<CategoryType>(ARG_TYPE)
        // The AI pen category is shown under the file list on the home page
        if (type.type == CategoryType.AI_PEN.type) type = CategoryType.File
        // Posts the remapped type, so an AI pen category goes out as File both on the bus and in
        // the route extra.
        LiveEventBus.get<Any>("category_type").post(type)
        Router.getInstance().build("main")
            .with("pageNum", 1)
            .with("category_type", type)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .go(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the default back handling never runs.
            toMain()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun toMain() {
        // Unlike toHomePage, this posts the parsed category unchanged, without the AI pen
        // remapping.
        LiveEventBus.get<Any>("category_type").post(parse<CategoryType>(ARG_TYPE))
        var intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        this.startActivity(intent)
    }

    private fun getTypeText(type: CategoryType): String {
        // For example, AI_PEN gives 存证; any type outside these three gives 取证.
        return when (type.type) {
            CategoryType.File.type, CategoryType.Content.type, CategoryType.AI_PEN.type -> "存证"
            else -> "取证"
        }


    }
}
