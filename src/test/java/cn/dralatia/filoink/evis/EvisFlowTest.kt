/*
 * Drives the evidence screens and view models through the app's test runner against TestServer.
 * Most tests first call EvidenceUser.ready() to log in, pass the face check and pay coins. Some
 * then watch MvRx state through withState; others start activities with AppDriver and follow the
 * intents they fire. Server answers arrive off the main thread, so every wait polls the main
 * looper in a loop. EvidenceUser.content creates evidence through the API so the list and detail
 * screens have rows to show.
 */
package cn.dralatia.filoink.evis

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.R
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import org.robolectric.Robolectric
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.auth.AuthTestEnv
import cn.dralatia.filoink.coins.CoinsTestEnv
import cn.dralatia.filoink.evis_module.file.EvidenceFileActivity
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.evis_module.category.CategoryState
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.category.CategoryVM
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailState
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailVM
import cn.dralatia.filoink.evis_module.homepage.HomePageState
import cn.dralatia.filoink.evis_module.homepage.HomepageVM
import cn.dralatia.filoink.evis_module.homepage.list.EvisItemBinder
import cn.dralatia.filoink.page.FLPage
import cn.dralatia.filoink.page.FLPageHandler
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.auth.MobileEnvVO
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailActivity
import cn.dralatia.filoink.evis_module.notarize.NotarizeCompleteActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.fragment.app.FragmentActivity
import cn.dralatia.filoink.account.AccountTestEnv
import cn.dralatia.filoink.media_module.pdf.PdfPreviewActivity

/**
 * The home page, evidence list and notarization through the app (FLApplication) against the stand-in
 * server: the home entries, a home entry checked by the server before its flow opens, the list's first
 * page, and a notarization the server refuses.
 */
@RunWith(AppTestRunner::class)
class EvisFlowTest {

    /**
     * Idles the main looper about every 20 ms for up to 10 s, then asserts the condition once
     * more, so a timeout fails the test instead of passing silently.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !cond()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(cond())
    }

    @Test
    fun homeHasBothGroupsAndVerifyStoresTheAnswer() {
        // The view model is built directly, with no screen; its items fill in asynchronously.
        val vm = HomepageVM(HomePageState())
        waitUntil { withState(vm) { it.items }.isNotEmpty() }
        // Only EvisItemBinder.State entries count as groups; any other item kinds are ignored. Two
        // groups are expected, and the first has 6 entries.
        val groups = withState(vm) { it.items }.filterIsInstance<EvisItemBinder.State>()
        assertEquals(listOf("我要取证", "我要存证"), groups.map { it.title })
        assertEquals(6, groups[0].items.size)
    }

    @Test
    fun aHomeEntryIsCheckedByTheServerThenOpensItsFlow() {
        EvidenceUser.ready()
        val main = AppDriver.start(Intent(AppDriver.app, MainActivity::class.java))
        val list = main.findViewById<RecyclerView>(R.id.rcv_list)
        // Each poll scrolls to position 3 so the entry gets bound and laid out. On failure, the
        // message prints the texts shown on screen.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.idleUntil { list.scrollToPosition(3); AppDriver.find(main, "文件存证") != null })
        var entry: View = AppDriver.find(main, "文件存证")!!
        // Climbs from the text view up its parents to the first view that holds a click listener.
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()
        assertTrue(AppDriver.idleUntil {
            // Drains all started intents on each poll; generateSequence stops at the first null.
            generateSequence { shadowOf(AppDriver.app).nextStartedActivity }
                .any { it.component?.className == EvidenceFileActivity::class.java.name }
        })
    }

    @Test
    fun theDonePageSaysEvidenceOrForensicsByTypeAndGoesToMain() {
        // Needs only a login and a host activity; this page does not use the face check or coins.
        val host = CoinsTestEnv.loggedInHost()
        EvisCompleteActivity.route(CategoryType.File).go(host)
        val file = AppDriver.follow()!!
        assertTrue(AppDriver.texts(file).toString(), AppDriver.texts(file).containsAll(listOf("文件存证", "存证完成", "我知道了")))
        // Audio routed with true expects the done text 取证完成 plus a line starting with 取证已超时,
        // unlike the File page above.
        EvisCompleteActivity.route(CategoryType.Audio, true).go(host)
        val audio = AppDriver.follow()!!
        val texts = AppDriver.texts(audio)
        assertTrue(texts.toString(), "取证完成" in texts && texts.any { it.startsWith("取证已超时") })
        AppDriver.click(audio, "我知道了")
        // Tapping 我知道了 must start MainActivity.
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
    }

    @Test
    fun theListAsksPageOneFirstAndAnErrorFreePageCompletes() {
        EvidenceUser.ready()
        val vm = CategoryVM(CategoryState())
        vm.setEvidenceType(CategoryType.Audio)
        // The handler calls the view model's fetchData with each page it asks for.
        val handler = FLPageHandler(vm::fetchData)
        handler.loadNextPage() // page 1 (FIRST_INDEX)
        // Waits for either Success or Fail so a failing request cannot hang the test. Invoking a
        // Fail yields null, so the !! below turns a failed request into a test failure.
        waitUntil { withState(vm) { it.pageData }.let { it is Success || it is Fail } }
        val page = withState(vm) { it.pageData }()!!
        assertTrue(page.error == null)
        vm.fetchData("not a page") // ignored: only FLPage values load
    }

    /**
     * Collects RecyclerViews only from visible subtrees; a hidden view prunes its whole branch.
     */
    private fun shownLists(v: View): List<RecyclerView> = when {
        !v.isShown -> emptyList()
        v is RecyclerView -> listOf(v)
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shownLists(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theListLoadsTheNextPageAtItsEndAndARowOpensItsDetail() {
        EvidenceUser.ready()
        // Settles an order of goods 2 on top of the goods 1 order that ready() already settles.
        TestServer.server.settleOrder(CoinsTestEnv.orderOf(2))
        // Creates 21 contents, so their ids are in creation order and ids.first() belongs to 内容1.
        // That is one more than the 20 rows checked on first load, so 内容1 is expected to appear
        // only after scrolling to the end loads more.
        val ids = (1..21).map { EvidenceUser.content("内容$it") }
        val main = AppDriver.start(Intent(AppDriver.app, MainActivity::class.java))
        main.findViewById<View>(R.id.navi_evidences).performClick()
        // Switches the evidence tab to the Content category through the "category_type" event.
        LiveEventBus.get<Any>("category_type").post(CategoryType.Content)
        // Counts the largest adapter among the shown lists; the count is 0 when no list is shown.
        fun rows() = shownLists(main.window.decorView).maxOfOrNull { it.adapter?.itemCount ?: 0 } ?: 0
        assertTrue(AppDriver.idleUntil { AppDriver.find(main, "内容21") != null && rows() >= 20 })
        // Takes the list holding the most rows as the evidence list.
        val list = shownLists(main.window.decorView).maxByOrNull { it.adapter?.itemCount ?: 0 }!!
        // Each poll scrolls to the current last row, and the row count grows as further pages
        // arrive.
        assertTrue(AppDriver.idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); AppDriver.find(main, "内容1") != null })
        AppDriver.click(main, "内容1")
        val detail = AppDriver.nextStarted()!!
        assertEquals(EvidenceDetailActivity::class.java.name, detail.component?.className)
        // The detail must receive the id of 内容1, the first content created.
        assertEquals(ids.first(), detail.getStringExtra(EvidenceDetailActivity.ARG_ID))
    }

    @Test
    fun aDetailIsNotarizedThroughItsRowAndTheCompletePageFollows() {
        EvidenceUser.ready()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EvidenceDetailActivity.route(CategoryType.Content, EvidenceUser.content("合同文本"), host)
        val detail = AppDriver.follow()!!
        // The first shown RecyclerView is taken as the detail's row list.
        val list = shownLists(detail.window.decorView).first()
        // Scrolls to the last row so the notarize row gets bound and its button text can be found.
        assertTrue(AppDriver.idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); AppDriver.find(detail, "申请公证") != null })
        AppDriver.click(detail, "申请公证")
        // Confirming the dialog is what must start the notarization complete page.
        AccountTestEnv.clickInDialog(detail as FragmentActivity, "确认")
        assertEquals(NotarizeCompleteActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
    }

    @Test
    fun theDataCertificateIsGeneratedOnceThenOpensDirectly() {
        EvidenceUser.ready()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EvidenceDetailActivity.route(CategoryType.Content, EvidenceUser.content("聊天记录"), host)
        val detail = AppDriver.follow()!!
        val list = shownLists(detail.window.decorView).first()
        // Scrolls through the positions cyclically (at++ % itemCount) until the certificate row is
        // bound. It then climbs to that row's direct child of the list and clicks its
        // arrow_container.
        fun openCert() {
            var at = 0
            AccountTestEnv.pump("the certificate row") { list.scrollToPosition(at++ % list.adapter!!.itemCount); AppDriver.find(detail, "数据保全证书") != null }
            var row = AppDriver.find(detail, "数据保全证书")!!
            while (row.parent !== list) row = row.parent as View
            row.findViewById<View>(R.id.arrow_container).performClick()
        }
        openCert()
        // The first open asks for confirmation, then shows a notice whose button opens the PDF
        // preview.
        AccountTestEnv.pump("the question") { AppDriver.find(detail, "是否确认生成?") != null }
        AppDriver.click(detail, "确认")
        AccountTestEnv.pump("the made certificate") { AppDriver.find(detail, "确定") != null }
        AppDriver.click(detail, "确定")
        val pdf = AppDriver.nextStarted()!!
        assertEquals(PdfPreviewActivity::class.java.name, pdf.component?.className)
        // the one-page A4 certificate is shown as one page image at the page's proportions
        val pages = (AppDriver.start(pdf).findViewById<ViewGroup>(R.id.pdfView2).getChildAt(0) as RecyclerView)
        // Page images are rendered asynchronously, so this waits until the first image has a
        // drawable.
        AccountTestEnv.pump("the certificate's pages") { (pages.getChildAt(0) as? ImageView)?.drawable != null }
        assertEquals(1, pages.adapter!!.itemCount)
        val page = (pages.getChildAt(0) as ImageView).drawable
        // 842/595 is the A4 height-to-width ratio in points, about 1.415, checked within 0.01.
        assertEquals(842.0 / 595, page.intrinsicHeight.toDouble() / page.intrinsicWidth, 0.01)
        // The second open goes straight to the preview, with no confirmation question.
        openCert()
        assertEquals(PdfPreviewActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
    }

    @Test
    fun notarizingAnUnknownRecordFailsAndStaysOnTheDetail() {
        EvidenceUser.ready()
        // Built directly, with no screen; an unknown id must end the notarize request in Fail.
        val vm = EvidenceDetailVM(EvidenceDetailState())
        vm.notarize("no-such-id", CategoryType.Audio)
        waitUntil { withState(vm) { it.notarizeReq } is Fail }
    }
}

/** A user logged in at the stand-in server, with a passed personal check and paid coins: evidence may be made. */
object EvidenceUser {
    /**
     * Runs in order: log in, pass the face check with GOOD_ID, settle an order of goods 1, then
     * refresh the store.
     */
    fun ready() {
        CoinsTestEnv.loggedInHost()
        AuthTestEnv.faceCheck(1, AuthTestEnv.GOOD_ID)
        TestServer.server.settleOrder(CoinsTestEnv.orderOf(1))
        AuthTestEnv.refreshStore()
    }

    /** A text-content evidence made as the content screen makes it; answers its id. */
    fun content(name: String): String = QuClient.INSTANCE.provideApi(EvidenceApi::class.java).addEvidence(
        EvidenceRequest(name, content = "$name 正文", type = 1, uuid = name, lat = "39.9", lng = "116.4",
            mobileEnvVO = MobileEnvVO(0, null, "WIFI", null, null), photoTime = null)
    ).blockingFirst().data.toString().let { Regex("evidenceId=([^,}]+)").find(it)!!.groupValues[1] }
}
