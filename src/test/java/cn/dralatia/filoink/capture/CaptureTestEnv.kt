package cn.dralatia.filoink.capture

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.auth.AuthTestEnv
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.coins.CoinsTestEnv
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream

/**
 * The capture jobs' tests: a user who may make evidence (logged in at the stand-in server, personal
 * check passed, coins paid), the config the splash fetches, the device's permissions and location
 * service, the home page's entries, and the system document picker's answer (a document provider).
 */
object CaptureTestEnv {

    /** Logs a new user in, passes the personal check, pays coins and loads the config as the splash does. */
    fun readyUser() {
        CoinsTestEnv.loggedInHost()
        AuthTestEnv.faceCheck(1, AuthTestEnv.GOOD_ID)
        TestServer.server.settleOrder(CoinsTestEnv.orderOf(3))
        AuthTestEnv.refreshStore()
        ConfigRepo.saveConfig(ConfigRepo().requestConfig().blockingFirst())
        val app = AppDriver.app
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The main page with its home tab; taps the entry with the text (the server's verify runs first). */
    fun tapHomeEntry(text: String): Activity {
        val main = AppDriver.start(Intent(AppDriver.app, MainActivity::class.java))
        val list = main.findViewById<RecyclerView>(R.id.rcv_list)
        waitFor("the entry $text") { list.scrollToPosition(3); AppDriver.find(main, text) != null }
        var entry: View = AppDriver.find(main, text)!!
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()
        return main
    }

    /** The next activity the app starts, started as the system would, of the class. */
    fun <T : Activity> follow(cls: Class<T>): T {
        val next = AppDriver.follow(15_000)
        assertTrue("expected ${cls.simpleName}, got $next", cls.isInstance(next))
        return cls.cast(next)!!
    }

    /** Runs the main looper, its clock moving (screens post delayed work), until cond holds. */
    fun waitFor(what: String, timeoutMs: Long = 15_000, cond: () -> Boolean) = CoinsTestEnv.waitFor(what, timeoutMs, cond)

    /** The names in the server's evidence list of the type, for the logged-in user. */
    fun serverNames(type: Int): List<String?> =
        QuClient.INSTANCE.provideApi(EvidenceApi::class.java).evidence(1, 20, type).blockingFirst().data.elements!!.map { it.name }

    /** A document the system picker would hand back: a content Uri of the test's document provider. */
    fun document(name: String, bytes: ByteArray): Uri {
        Robolectric.setupContentProvider(PickedDocuments::class.java, PickedDocuments.AUTHORITY)
        val file = File(AppDriver.app.cacheDir, "picked/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val uri = Uri.parse("content://${PickedDocuments.AUTHORITY}/document/${Uri.encode(file.name)}")
        // the document's bytes as the provider streams them (a file descriptor can't be closed on this JVM)
        shadowOf(AppDriver.app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        return uri
    }

    /** The result the finished activity set, delivered to the caller that started it for a result. */
    fun returnResult(caller: Activity, finished: Activity) {
        val asked = shadowOf(caller).nextStartedActivityForResult
        assertTrue("${caller.javaClass.simpleName} started nothing for a result", asked != null)
        shadowOf(caller).receiveResult(asked.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The picker's answer delivered to the activity that asked for it, as the system does. */
    fun answerPicker(activity: Activity, vararg uris: Uri) {
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertTrue("no picker was opened", asked != null && asked.intent.action == Intent.ACTION_OPEN_DOCUMENT)
        assertTrue(shadowOf(AppDriver.app).nextStartedActivity?.action == Intent.ACTION_OPEN_DOCUMENT)
        val data = Intent().setData(uris[0])
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Stand-in for the system's document provider behind the picker: serves files of cacheDir/picked. */
class PickedDocuments : ContentProvider() {
    companion object {
        const val AUTHORITY = "cn.dralatia.filoink.test.documents"
    }

    private fun file(uri: Uri) = File(context!!.cacheDir, "picked/" + uri.lastPathSegment)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val f = file(uri)
        val all = mapOf(OpenableColumns.DISPLAY_NAME to f.name, OpenableColumns.SIZE to f.length(), "_data" to f.absolutePath)
        val cols = projection ?: all.keys.toTypedArray()
        return MatrixCursor(cols).apply { addRow(cols.map { all[it] }) }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "text/plain"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
