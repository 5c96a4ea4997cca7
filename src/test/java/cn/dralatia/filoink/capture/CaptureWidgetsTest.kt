/*
 * Tests each widget on its own in a plain Activity under Robolectric's default Application. show()
 * puts the widget in a FrameLayout at 1080×1920 and lays it out by hand. layout() is called again
 * after data changes so that RecyclerView rows exist as children. texts() collects only shown
 * TextViews, so hidden parts of a widget never reach the assertions.
 */
package cn.dralatia.filoink.capture

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.PropertyType
import cn.dralatia.filoink.evis_module.copyright.task.ITask
import cn.dralatia.filoink.evis_module.copyright.widget.BottomPriceBar
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightFilePicker
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightSelectorDialog
import cn.dralatia.filoink.evis_module.copyright.widget.CopyrightUploadTaskItemVO
import cn.dralatia.filoink.evis_module.copyright.widget.ServicePackageWidgetView
import cn.dralatia.filoink.evis_module.photo.camera.view.PhotoPreview
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.math.BigDecimal

/**
 * The parts of the photo and copyright jobs that run without network handle() and ConfigRepo:
 * the photo preview's retake/finish bar, the copyright file list with its upload states, the work-type
 * selector, the service-pack tabs and the price bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureWidgetsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var act: Activity

    @Before
    fun setUp() {
        // The utility library is initialized before any widget is built in this activity.
        Utils.init(app)
        act = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun show(v: View): View {
        // The widget is added at a fixed 1080 by 1920 pixels inside a new FrameLayout that becomes
        // the whole content view.
        act.setContentView(FrameLayout(act).apply { addView(v, 1080, 1920) })
        layout(v)
        return v
    }

    private fun layout(v: View) {
        shadowOf(Looper.getMainLooper()).idle()
        // EXACTLY specs force this size whatever the widget's own layout params ask for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    private fun click(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns one entry per shown TextView, in view order, so tests can check for separate labels
     * with containsAll.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun photoPreviewRetakesOrFinishesWithTheShownPhoto() {
        val preview = PhotoPreview(act)
        show(preview)
        val got = mutableListOf<Pair<Int, File>>()
        preview.setBottomBarClickListener(object : PhotoPreview.OnBottomClickListener {
            override fun onItemClick(type: Int, file: File) { got += type to file }
        })
        // a tap before any photo is shown reports nothing (each button is throttled, so another one is used here)
        click(preview.findViewById(R.id.tv_next))
        assertEquals(emptyList<Pair<Int, File>>(), got)
        val photo = File(act.cacheDir, "forensics/photo/p.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        // With false as the second argument the preview hides tv_next, and the retake and finish
        // buttons now report this file.
        preview.setPreviewFile(photo, false)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.tv_next).visibility)
        click(preview.findViewById(R.id.tv_re_take))
        click(preview.findViewById(R.id.tv_finish))
        // Each tap reports its type constant with the shown file, in tap order.
        assertEquals(listOf(PhotoPreview.OnBottomClickListener.TYPE_RE_TAKE to photo, PhotoPreview.OnBottomClickListener.TYPE_FINISH to photo), got)
    }

    @Test
    fun copyrightFileRowsShowTheirUploadStateAndDeleteReportsTheRow() {
        val picker = CopyrightFilePicker(act)
        show(picker)
        val deleted = mutableListOf<CopyrightUploadTaskItemVO>()
        picker.onDeleteClick { deleted += it }
        val rows = listOf(
            CopyrightUploadTaskItemVO("content://docs/a.png", "a.png", 1536, 0, ITask.STATE_UN_START),
            CopyrightUploadTaskItemVO("content://docs/b.png", "b.png", 3L * 1024 * 1024, 50, ITask.LOADING),
            CopyrightUploadTaskItemVO("content://docs/c.png", "c.png", 10, 0, ITask.FAIL),
            CopyrightUploadTaskItemVO("content://docs/d.png", "d.png", 2048, 100, ITask.SUCCEED),
        )
        val list = picker.findViewById<RecyclerView>(R.id.pickerList)
        // every row laid out at once (the layout gives the list a fixed height)
        list.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        picker.setData(rows)
        layout(picker)
        assertEquals(4, list.childCount)
        fun row(i: Int) = texts(list.getChildAt(i))
        // Sizes appear as whole units: 1536 bytes gives "1KB", 3 × 1024 × 1024 gives "3MB", 10
        // gives "0KB" and 2048 gives "2KB"; the state labels differ, and a loading row shows its
        // progress as "50%".
        assertTrue(row(0).containsAll(listOf("a.png", "1KB", "等待中")))
        assertTrue(row(1).containsAll(listOf("b.png", "3MB", "50%")))
        assertTrue(row(2).containsAll(listOf("c.png", "0KB", "上传失败")))
        assertTrue(row(3).containsAll(listOf("d.png", "2KB", "上传成功")))
        // The delete icon of the third row reports that row's own item and no other.
        click(list.getChildAt(2).findViewById(R.id.imDelete))
        assertEquals(listOf(rows[2]), deleted)
        // the picker button is the layout's filePickerBtn
        assertEquals(R.id.filePickerBtn, picker.openPickerBtn.id)
    }

    @Test
    fun workTypeSelectorListsTheTypesAndReportsTheTappedOne() {
        val dialog = CopyrightSelectorDialog(act)
        show(dialog)
        val picked = mutableListOf<CopyrightSelectorDialog.CopyrightItem>()
        dialog.onItemClick { picked += it }
        // One item per PropertyType, with only the second one marked as selected.
        val items = PropertyType.values().map { CopyrightSelectorDialog.CopyrightItem(it.desc, it.type, it.type == PropertyType.values()[1].type) }
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        list.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.setData(items)
        layout(dialog)
        assertEquals(items.size, list.childCount)
        assertEquals(items[0].content, list.getChildAt(0).findViewById<TextView>(R.id.tvLabel).text.toString())
        // The selection icon is shown only on the selected row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.imSel).visibility)
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.imSel).visibility)
        // Tapping the row view itself, not an icon inside it, reports the item.
        click(list.getChildAt(2))
        assertEquals(listOf(items[2]), picked)
    }

    @Test
    fun servicePackTabsReportLeftAsZeroAndRightAsOne() {
        val widget = ServicePackageWidgetView(act)
        show(widget)
        val tabs = mutableListOf<Int>()
        widget.setOnTabClickListener { tabs += it }
        val labels = widget.findViewById<ViewGroup>(R.id.labelLineContainer)
        // The left tab starts with four label lines, and the right tab shows two.
        assertEquals(4, labels.childCount)
        click(widget.findViewById(R.id.rightTab))
        assertEquals(2, labels.childCount)
        click(widget.findViewById(R.id.leftTab))
        // Tab indices are reported in click order: right is 1, left is 0.
        assertEquals(listOf(1, 0), tabs)
    }

    @Test
    fun priceBarShowsThePackPriceWithTheStruckOriginalOrOnePlainPrice() {
        val bar = BottomPriceBar(act)
        show(bar)
        // Pack price 19.90 is shown split as "19" and ".9", without the trailing zero; the
        // original 39.9 appears in a single label.
        bar.setPackPrice(BigDecimal("19.90"), BigDecimal("39.9"))
        // The countdown text is posted, so the looper is idled before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        layout(bar)
        val shown = texts(bar)
        assertTrue(shown.toString(), shown.containsAll(listOf("19", ".9", "原价：39.9 印币")))
        assertTrue(shown.toString(), shown.any { it.startsWith("优惠倒计时") && it.endsWith("秒") })
        bar.setPrice(BigDecimal("30"))
        layout(bar)
        // setPrice hides the pack price block and shows the single price in normalPriceTv.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.packPriceContainer).visibility)
        val normal = bar.findViewById<ViewGroup>(R.id.normalPriceTv)
        assertEquals(View.VISIBLE, normal.visibility)
        assertEquals("30", normal.findViewById<TextView>(R.id.tvPricePrefix).text.toString())
        bar.onDestroy()
    }
}
