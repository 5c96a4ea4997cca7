/*
 * Drives the AI-pen flow under Robolectric. openScan grants permissions, switches on the shadow
 * Bluetooth adapter and tells BiBiCommand of a named device. It also binds BluetoothLEService
 * through a BiBiBinder, then routes to the scan page. openDrawing taps that page's row and follows
 * to PenDrawActivity, and write feeds two points and waits for AiPenHelper's buffer to empty.
 * Every page followPage opens is kept in pages and torn down in reverse order after each test,
 * while scan holds the current scan page.
 */
package cn.dralatia.filoink.capture.phone

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.evis.EvidenceUser
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.aipen.AiPenHelper
import cn.dralatia.filoink.evis_module.aipen.AiPenUtil
import cn.dralatia.filoink.evis_module.aipen.bluetooth.PenBlueToothActivity
import cn.dralatia.filoink.evis_module.aipen.draw.DrawView
import cn.dralatia.filoink.evis_module.aipen.draw.PenDrawActivity
import com.bbb.bpen.binder.BiBiBinder
import com.bbb.bpen.command.BiBiCommand
import com.bbb.bpen.common.BijiListType
import com.bbb.bpen.model.PointData
import com.bbb.bpen.service.BluetoothLEService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * AI-pen notes: the pen SDK stand-in told of one pen; its route "/pen/bluetooth" scans and lists it,
 * picking it opens the drawing page, and the points the pen sends are drawn there; a submitted
 * drawing becomes note evidence at the server and the done page follows.
 */
@RunWith(AppTestRunner::class)
class AiPenJobTest {

    @Test
    fun theScanListsAToldOfPenAndItsPointsReachTheDrawing() {
        // The drawing page shows the picked pen's name, so the choice made on the scan page
        // reached it.
        val draw = openDrawing()
        assertTrue(AppDriver.texts(draw).contains("BBB-Pen1"))
        write()
        val drawView = draw.findViewById<DrawView>(R.id.penDrawView)
        // page_width_forscreen is read only after the points are drained; a value above zero is
        // taken as the view having sized its page.
        assertTrue(drawView.page_width_forscreen > 0f)
    }

    @Test
    fun aPenWithNoNameIsListedByItsAddressNextToTheNamedOne() {
        // This device gets no setName, so the scan can only list it by its address; it is told of
        // before openScan, which adds the named pen beside it.
        BiBiCommand.tellOfPen(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02"))
        openScan()
        // The first argument prints the page's texts if the wait gives up.
        assertTrue(AppDriver.texts(scan).toString(),
            AppDriver.idleUntil { AppDriver.texts(scan).contains("AA:BB:CC:DD:EE:02") })
        assertTrue(AppDriver.texts(scan).contains("BBB-Pen1"))
    }

    @Test
    fun aSubmittedDrawingIsUploadedAsNoteEvidenceAndTheDonePageFollows() {
        EvidenceUser.ready()
        // The location provider and network permissions are set before the drawing page opens,
        // ahead of the submit.
        shadowOf(AppDriver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val draw = openDrawing()
        write()

        // "提交" lies over the app bar's right button, which takes the tap
        draw.findViewById<View>(R.id.flRightContainer).performClick()
        // follow is given 15_000 here, while the other calls use its default bound.
        val done = AppDriver.follow(15_000)
        assertTrue(done.toString(), done is EvisCompleteActivity)
        // Both the drawing and the scan page are finishing once the done page is up, so neither is
        // left under it.
        assertTrue(draw.isFinishing && scan.isFinishing)
        // The drawing is written as a PNG under the cache dir's temp/draw; a non-empty file shows
        // it was saved.
        assertTrue(File(AppDriver.app.cacheDir, "temp/draw/aiPen.png").length() > 0)
        assertTrue(AppDriver.texts(done!!).toString(), AppDriver.texts(done).contains("存证完成"))

        // The evidence list is fetched straight through EvidenceApi for the File category and must
        // hold exactly the one record this submit made.
        val saved = QuClient.INSTANCE.provideApi(EvidenceApi::class.java).evidence(1, 20, CategoryType.File.type)
            .blockingFirst().data.elements!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].name, saved[0].name.startsWith("笔记存证"))
    }

    /**
     * Set by openScan; the submit test checks that it has finished.
     */
    private lateinit var scan: Activity
    /**
     * Every controller followPage creates, in opening order; closePages walks it backwards so the
     * drawing page goes before the scan page.
     */
    private val pages = mutableListOf<ActivityController<Activity>>()

    /** The pages opened here are destroyed, so the next test's pick opens its own drawing page. */
    @After
    fun closePages() = pages.asReversed().forEach { it.pause().stop().destroy() }

    /**
     * Builds a controller for the intent last started, records it for teardown and returns its
     * activity; it throws if nothing was started.
     */
    private fun followPage(): Activity = AppDriver.controller(AppDriver.nextStarted()!!).also { pages += it }.get()

    /** The scan told of one pen, as the home entry opens it; it lists the pen. */
    private fun openScan() {
        val app = AppDriver.app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The adapter is switched on and the device is named before it is told of, so the scan
        // sees the name.
        shadowOf(adapter).setEnabled(true)
        val pen = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        shadowOf(pen).setName("BBB-Pen1")
        BiBiCommand.tellOfPen(pen)
        // Robolectric creates the service, and any bindService for BluetoothLEService gets it
        // wrapped in BiBiBinder, so the scan page binds in-process.
        val service = Robolectric.setupService(BluetoothLEService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothLEService::class.java), BiBiBinder(service))

        // A bare activity only launches the route; it is not added to pages.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.getInstance().build(PenBlueToothActivity.PATH).go(host)
        scan = followPage()
        assertTrue(scan is PenBlueToothActivity)
        // Five seconds of main-looper time run before polling, so any timed scan steps have
        // elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(AppDriver.texts(scan).toString(), AppDriver.idleUntil { AppDriver.texts(scan).contains("BBB-Pen1") })
    }

    /** Picking the pen the scan lists opens the drawing page. */
    private fun openDrawing(): Activity {
        openScan()
        // The name's TextView sits inside a list row; rowOf climbs to the RecyclerView child,
        // whose click picks the pen.
        rowOf(AppDriver.find(scan, "BBB-Pen1")!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val draw = followPage()
        assertTrue(draw is PenDrawActivity)
        return draw
    }

    /** One stroke from the pen, drained by the drawing page. */
    private fun write() {
        // Two points of one stroke; they differ only in coordinates and in the first boolean, true
        // on the first point and false on the second.
        BiBiCommand.sendPoints(listOf(
            PointData(0, 1, 20f, 30f, 100, true, false, 1f),
            PointData(0, 1, 60f, 90f, 100, false, false, 1f)))
        // The drawing page empties AiPenHelper's point buffer as it draws, so an empty buffer
        // means both points were taken.
        assertTrue(AppDriver.idleUntil { AiPenHelper.getInstance().getPointData().isEmpty() })
    }

    @Test
    fun thePageSizeComesFromTheImageDensityAndFitsTheScreen() {
        // getIntByStr gives 0 for text that is not a number.
        assertEquals(1, AiPenUtil.getIntByStr("1"))
        assertEquals(0, AiPenUtil.getIntByStr("x"))
        val ctx = AppDriver.app
        val dm = ctx.resources.displayMetrics
        // A 148 by 210 page fitted to the display: each side may pass the display by half a pixel
        // of rounding, and the 148:210 ratio must hold within 0.01.
        val fitted = AiPenUtil.getC_width(ctx, 148f, 210f)
        assertTrue(fitted[0] <= dm.widthPixels + 0.5f && fitted[1] <= dm.heightPixels + 0.5f)
        assertEquals(148f / 210f, fitted[0] / fitted[1], 0.01f)
        // the page image the drawing takes its size from measures the pen's paper (A5, mm)
        val page = AiPenUtil.getBitmapdpisize(DrawView.getPageBitmap(ctx, "0", "1")!!)
        assertEquals(BijiListType.__paper_size[0][0], page[0], 0.5f)
        assertEquals(BijiListType.__paper_size[0][1], page[1], 0.5f)
    }

    /**
     * Climbs parents to the RecyclerView's direct child, the row; it throws ClassCastException if
     * no RecyclerView lies above.
     */
    private fun rowOf(v: View): View {
        var cur = v
        while (cur.parent !is RecyclerView) cur = cur.parent as View
        return cur
    }
}
