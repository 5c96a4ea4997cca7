/*
 * Runs under plain Robolectric with a bare Application, so no app-level setup happens. Each test
 * builds only what it needs: an activity, a binder adapter, a category mapping, a list row state
 * or the home dialog manager. Results are checked synchronously, and the looper is idled only
 * where work is posted. Utils is initialised before every test.
 */
package cn.dralatia.filoink.evis

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.baselib.dto.config.BannerItem
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnRole
import cn.dralatia.filoink.event.NotarizeEvent
import cn.dralatia.filoink.evis_module.category.CategoryDelegate
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.category.NOTARIZE
import cn.dralatia.filoink.evis_module.detail.delegate.ConfirmDelegate
import cn.dralatia.filoink.evis_module.homepage.dialog.ActivityDialog
import cn.dralatia.filoink.evis_module.homepage.dialog.HomeDialogManager
import cn.dralatia.filoink.evis_module.homepage.dialog.IDialogTask
import cn.dralatia.filoink.evis_module.notarize.NotarizeCompleteActivity
import cn.dralatia.filoink.baselib.constants.EvidenceType
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.kongzue.dialogx.DialogX
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The parts of the home page, evidence list, detail and notarization jobs that run without
 * network handle() and ConfigRepo: the notarization done page, the detail's notarize row, the list's
 * category rules and the home pop-up queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvisJobsTest {

    /**
     * Reads the current Robolectric application on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
    }

    @Test
    fun notarizeDonePageGoesBackToTheEvidenceListTab() {
        // Maps the "main" route to a plain Activity so the done page's button resolves without
        // MainActivity.
        Router.instance.registerRoute("main", Activity::class.java)
        val act = Robolectric.buildActivity(NotarizeCompleteActivity::class.java).setup().get()
        assertEquals("提交成功", act.findViewById<TextView>(R.id.tv_hint1).text.toString())
        act.findViewById<View>(R.id.btn_confirm).performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(Activity::class.java.name, next.component?.className)
        // The -1 default separates a missing pageNum extra from the expected 1.
        assertEquals(1, next.getIntExtra("pageNum", -1))
    }

    @Test
    fun theDetailListShowsTheNotarizeRowAndItsTapReachesTheCallback() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = mutableListOf<ConfirmDelegate.VO>()
        // The list is measured and laid out by hand at 1080×1920, so child 0 exists without a real
        // window pass.
        val rv = RecyclerView(act).apply { layoutManager = LinearLayoutManager(act) }
        act.setContentView(FrameLayout(act).apply { addView(rv, 1080, 1920) })
        val adapter = BaseBinderAdapter()
        // The binder's callback records each VO whose button is tapped.
        adapter.addItemBinder(ConfirmDelegate.VO::class.java, ConfirmDelegate { clicked += it })
        rv.adapter = adapter
        val row = ConfirmDelegate.VO("F1", NOTARIZE, CategoryType.Audio)
        adapter.setList(listOf(row))
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val button = rv.getChildAt(0).findViewById<TextView>(R.id.btn_confirm)
        assertEquals("申请公证", button.text.toString())
        button.performClick()
        assertEquals(listOf(row), clicked)
        // Checks that an event built from the row's type and id equals one built from the same
        // values directly.
        assertEquals(NotarizeEvent(CategoryType.Audio, "F1"), NotarizeEvent(row.type!!, row.id!!))
    }

    @Test
    fun categoryCodesMapBackAndUnknownCodesFail() {
        // All nine listed categories must come back unchanged when their type code goes through
        // mapper().
        val nine = listOf(CategoryType.Audio, CategoryType.Video, CategoryType.Photo, CategoryType.Screen, CategoryType.PHONE,
            CategoryType.Web, CategoryType.Copyright, CategoryType.File, CategoryType.Content)
        nine.forEach { assertEquals(it, CategoryType.mapper(it.type)) }
        assertEquals(EvidenceType.EVIDENCE, CategoryType.getEvidenceType(CategoryType.Copyright))
        assertEquals(EvidenceType.FORENSICS, CategoryType.getEvidenceType(CategoryType.PHONE))
        // Process (3) is a type the list never shows: mapping it is an error
        assertTrue(runCatching { CategoryType.mapper(CategoryType.Process.type) }.isFailure)
    }

    @Test
    fun aListRowLabelsItsTimeAndTypeByKind() {
        // An Audio row with a null time is labelled as forensics, with "---" for the time.
        val forensics = CategoryDelegate.State("1", "a", CategoryType.Audio, null, false, "", "me", null, 2)
        assertEquals("取证时间：---", forensics.evidenceTime)
        assertEquals("取证类型：录音取证", forensics.evidenceTypeStr)
        // Copying to File with time 0 switches to evidence labels. Time 0 is the epoch, so the
        // formatted year starts with "19" in any timezone.
        val evidence = forensics.copy(type = CategoryType.File, time = 0L)
        assertTrue(evidence.evidenceTime.startsWith("存证时间：19"))
        assertEquals("存证类型：文件存证", evidence.evidenceTypeStr)
        // An evidence row offers only the detail menu entry.
        assertEquals(listOf("查看详情"), evidence.getMenus())
    }

    @Test
    fun homePopUpsRunOneAfterAnother() {
        // Adding the first task runs it at once; the second waits until the first closes.
        val manager = HomeDialogManager()
        val ran = mutableListOf<String>()
        fun task(name: String) = object : IDialogTask {
            override fun runTask() { ran += name }
            override fun onDialogClosed(task: IDialogTask) = manager.onDialogClosed(task)
        }
        val update = task("update")
        manager.add(update)
        manager.add(task("newUser"))
        assertEquals(listOf("update"), ran)
        // Closing goes to manager.onDialogClosed, which posts the next task; idling 300 ms lets it
        // run.
        update.onDialogClosed(update)
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf("update", "newUser"), ran)
    }

    @Test
    fun aSubAccountTappingACampaignWithNoAccessListSeesTheMainAccountNotice() {
        // The bare Application does no setup, so DialogX and the store are initialised here before
        // setting the SUB_USER role.
        DialogX.init(app)
        SpfDelight.INSTANCE.initialize(app)
        SpfDelight.INSTANCE.dispatch(OnRole("SUB_USER"))
        val errors = mutableListOf<Throwable>()
        val handler = RxJavaPlugins.getErrorHandler()
        // Swaps in a global Rx error handler that collects errors. The finally block restores the
        // previous handler so later tests are unaffected.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // Shows the campaign dialog with a single banner.
            ActivityDialog.show(host, listOf(BannerItem("https://example.com/act", "", null))) {}
            ShadowLooper.idleMainLooper()
            host.window.decorView.findViewById<View>(R.id.imActivity).performClick()
            ShadowLooper.idleMainLooper()
            // Expects no Rx errors, the main-account notice on screen and no activity started.
            assertEquals(emptyList<Throwable>(), errors)
            assertTrue(AppDriver.texts(host).toString(), AppDriver.texts(host).contains("需要团队主账号权限访问"))
            assertNull(shadowOf(host).nextStartedActivity)
        } finally {
            RxJavaPlugins.setErrorHandler(handler)
        }
    }
}
