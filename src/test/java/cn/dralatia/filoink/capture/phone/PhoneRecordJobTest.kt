/*
 * Exercises the phone-call evidence feature under Robolectric. setUp grants the contact, call,
 * phone-state, network and location permissions and builds a bare FragmentActivity host that each
 * test launches from. Tests either route to PhoneRecordActivity and switch its BottomTabView tabs,
 * or call PhoneRecordRepo, NumberKeyBoardView and PhoneCallBizHelper directly. FakeContacts,
 * registered under the contacts authority, serves whatever rows a test puts in its companion. The
 * contact-call test drives the shadow TelephonyManager and phone-state broadcasts to reach the
 * status query that follows an idle phone.
 */
package cn.dralatia.filoink.capture.phone

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qupermission.ActivitySource
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.record.PhoneRecordStatusDTO
import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp
import cn.dralatia.filoink.evis.EvidenceUser
import cn.dralatia.filoink.evis_module.phonerecord.PhoneCallBizHelper
import cn.dralatia.filoink.evis_module.phonerecord.PhoneRecordActivity
import cn.dralatia.filoink.evis_module.phonerecord.PhoneRecordRepo
import cn.dralatia.filoink.evis_module.phonerecord.bottombar.BottomTabView
import cn.dralatia.filoink.evis_module.phonerecord.contact.ContactListFragment
import cn.dralatia.filoink.evis_module.phonerecord.recordsList.MyPhoneForensicsListActivity
import cn.dralatia.filoink.evis_module.phonerecord.view.ContactBinder
import cn.dralatia.filoink.evis_module.phonerecord.view.LetterSection
import cn.dralatia.filoink.evis_module.phonerecord.view.NumberKeyBoardView
import cn.dralatia.filoink.evis_module.phonerecord.view.PhoneRecordNoteDialogView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.jeremyliao.liveeventbus.LiveEventBus
import java.time.Duration

/**
 * Phone-call evidence: the screen the home entry opens with its three tabs, contacts grouped by
 * pinyin initial, the dial pad's editing, and the call flow (relay number asked for once the
 * permissions are granted, then dialled; an empty number is refused); a call to a contact through the
 * stand-in server, its status asked once the phone is idle, and the records it leaves.
 */
@RunWith(AppTestRunner::class)
class PhoneRecordJobTest {

    /**
     * A fresh host per test; the pages and helpers under test are launched from it.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // Granted before every test, so none of them meets a permission request for these.
        shadowOf(AppDriver.app).grantPermissions(
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun theHomeEntryOpensDialPadContactsAndRecords() {
        PhoneRecordActivity.route(host)
        val act = AppDriver.follow()!!
        assertTrue(act is PhoneRecordActivity)
        val texts = AppDriver.texts(act)
        assertTrue(texts.toString(), texts.containsAll(listOf("通话取证", "拨号", "通讯录", "通话记录")))

        // The label is a child of its tab; the loop climbs to the BottomTabView that takes the
        // click, as tab() does.
        var tab = AppDriver.find(act, "通讯录")!!
        while (tab !is BottomTabView) tab = tab.parent as View
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val frags = (act as PhoneRecordActivity).supportFragmentManager.fragments
        // The contacts tab's fragment must be among the manager's fragments and visible after the
        // click.
        assertTrue(frags.any { it is ContactListFragment && it.isVisible })
    }

    @Test
    fun contactsAreGroupedByPinyinInitial() {
        // Rows cover a Chinese name, a Latin name, a number with dashes and a space, a digit-only
        // name, and a Chinese name that sorts under A.
        FakeContacts.rows = listOf("张三" to "13800000001", "Amy" to "13800000002", "李四" to "138-0000 0003",
            "123" to "13800000004", "阿姨" to "13800000005")
        // The content resolver now sends ContactsContract queries to this FakeContacts.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, FakeContacts())

        val list = PhoneRecordRepo().queryContactList().blockingFirst()
        val flat = list.map { if (it is LetterSection.VO) "[${it.letter}]" else (it as ContactBinder.VO).name }
        // Sections run A, L, Z with the digit-only name last under #; within A, "Amy" precedes
        // "阿姨", and each header is followed by its contacts.
        assertEquals(listOf("[A]", "Amy", "阿姨", "[L]", "李四", "[Z]", "张三", "[#]", "123"), flat)
        // Dashes and spaces are stripped from the stored number: "138-0000 0003" becomes
        // "13800000003".
        assertEquals("13800000003", list.filterIsInstance<ContactBinder.VO>().first { it.name == "李四" }.phoneNum)
    }

    @Test
    fun theDialPadAddsDeletesAndCapsDigits() {
        val pad = NumberKeyBoardView(host)
        // The pad gets a 1080 by 1920 parent and is then laid out at that size, so its keys can be
        // found by their text.
        host.setContentView(FrameLayout(host).apply { addView(pad, 1080, 1920) })
        layout(pad)
        "138".forEach { key(pad, it.toString()) }
        assertEquals("138", pad.getPhoneNumber())
        // Delete removes only the last digit.
        pad.findViewById<View>(cn.dralatia.filoink.R.id.deleteBtn).performClick()
        assertEquals("13", pad.getPhoneNumber())
        // Two digits plus twenty presses would make 22; the pad stops at 15 and shows the too-long
        // toast.
        repeat(20) { key(pad, "9") }
        assertEquals(15, pad.getPhoneNumber().length)
        assertTrue(AppDriver.toastShown(host, "号码过长，请核对后输入"))
    }

    @Test
    fun aGrantedCallAsksForTheRelayNumberAndDialsIt() {
        shadowOf(AppDriver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        PhoneRecordNoteDialogView.setIgnoreFlag(true)
        val asked = mutableListOf<String>()
        // The lambda records the number it is asked for and answers at once with a
        // StartRecordCallResp; the helper then dials that response's second field.
        PhoneCallBizHelper.showTipsAndMakePhoneCall(host, ActivitySource(host), { phone, consumer ->
            asked += phone
            consumer.accept(StartRecordCallResp("call-1", "95013100001"))
        }, "13912345678")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("13912345678"), asked)
        // The call goes to 95013100001 from the response, not to the number typed in.
        val dial = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:95013100001", dial.data.toString())
    }

    @Test
    fun anEmptyNumberIsRefusedBeforeAnyRequest() {
        val asked = mutableListOf<String>()
        // With an empty number the helper toasts and returns before calling the lambda or starting
        // any activity.
        PhoneCallBizHelper.showTipsAndMakePhoneCall(host, ActivitySource(host), { phone, _ -> asked += phone }, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asked.isEmpty())
        assertTrue(AppDriver.toastShown(host, "请输入有效手机号"))
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
    }

    @Test
    fun aCallToAContactIsQueriedWhenIdleAndListedWithTheContactsName() {
        EvidenceUser.ready()
        shadowOf(AppDriver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        PhoneRecordNoteDialogView.setIgnoreFlag(true)
        // The stored number has dashes; the records page later shows it without them.
        FakeContacts.rows = listOf("王五" to "139-1234-5601")
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, FakeContacts())
        val statuses = mutableListOf<Any>()
        // Collects every event posted under this key; the first one is checked after the phone
        // goes idle.
        LiveEventBus.get<Any>("PhoneRecordEvent_QUERY_CALL_STATUS_EVENT").observeForever { statuses += it }

        PhoneRecordActivity.route(host)
        val act = AppDriver.follow()!!
        tab(act, "通话记录")
        // The records tab starts empty, so the later entry can only come from this call.
        assertTrue(AppDriver.idleUntil { AppDriver.texts(act).contains("暂无通话记录") })
        tab(act, "通讯录")
        assertTrue(AppDriver.idleUntil { AppDriver.find(act, "王五") != null })
        AppDriver.click(act, "王五")
        // The contact click dials the relay number the server returned, which starts with 950131.
        val dial = AppDriver.nextStarted()!!
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertTrue(dial.data.toString(), dial.data.toString().startsWith("tel:950131"))

        // the relay call is answered, then hung up: the phone is idle again
        val phone = shadowOf(AppDriver.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // OFFHOOK then IDLE, in that order, each set on the shadow TelephonyManager and announced
        // by an ACTION_PHONE_STATE_CHANGED broadcast, as an answered and ended call would be.
        listOf(TelephonyManager.CALL_STATE_OFFHOOK to TelephonyManager.EXTRA_STATE_OFFHOOK,
            TelephonyManager.CALL_STATE_IDLE to TelephonyManager.EXTRA_STATE_IDLE).forEach { (state, extra) ->
            phone.setCallState(state)
            AppDriver.app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extra))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(AppDriver.idleUntil { statuses.isNotEmpty() })
        // The first event's FLResult holds a PhoneRecordStatusDTO whose status is 0.
        assertEquals(0, (statuses[0] as FLResult<*>).data.let { (it as PhoneRecordStatusDTO).status })

        // the idle event refreshes the records tab: the call, connected, under the contact's name
        tab(act, "通话记录")
        // Each poll advances the looper 100 ms so timed refreshes run, until the contact's name
        // shows in the records list.
        assertTrue(AppDriver.texts(act).toString(), AppDriver.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); AppDriver.find(act, "王五") != null
        })
        val name = AppDriver.find(act, "王五") as TextView
        // The name's colour is checked against #333333 for the connected call.
        assertEquals(Color.parseColor("#333333"), name.currentTextColor)

        // "我的录音" lists the call forensics the server holds
        act.findViewById<View>(cn.dralatia.filoink.R.id.flRightContainer).performClick()
        val mine = AppDriver.follow()!!
        assertTrue(mine is MyPhoneForensicsListActivity)
        // The entry shows the number as 13912345601, without the dashes stored for the contact.
        assertTrue(AppDriver.texts(mine).toString(), AppDriver.idleUntil { AppDriver.texts(mine).any { it.contains("通话取证 13912345601") } })
    }

    /**
     * Clicks the BottomTabView holding the label, then idles so the switched fragment is shown.
     */
    private fun tab(act: Activity, label: String) {
        var tab = AppDriver.find(act, label)!!
        while (tab !is BottomTabView) tab = tab.parent as View
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles, measures exactly 1080 by 1920, lays out, then idles again, so work posted before and
     * after layout runs.
     */
    private fun layout(v: View) {
        shadowOf(Looper.getMainLooper()).idle()
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fails with the key's text if no view shows it; the idle lets the pad update before the next
     * key.
     */
    private fun key(root: View, text: String) {
        val cell = findText(root, text) ?: throw AssertionError("no key $text")
        cell.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first; returns the first TextView whose text equals text exactly, or null.
     */
    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The address book: the phone rows (name, number) a test sets. */
    class FakeContacts : ContentProvider() {
        companion object {
            /**
             * Shared by every instance and every test; a test sets it before registering a new
             * provider.
             */
            var rows: List<Pair<String, String>> = emptyList()
        }

        override fun onCreate() = true
        /**
         * Ignores the uri, selection and sort order and returns every row as two values in
         * projection order, so the projection must name the name column before the number.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { addRow(arrayOf(it.first, it.second)) } }

        /**
         * No type is given and writes change nothing; only queries are served.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
