/*
 * Checks, under Robolectric, the ways a runtime permission request built with
 * activity.permission() can end. request records what the granted and denied callbacks receive.
 * answer feeds the activity's last recorded system request back to it, with the same result for
 * every permission in it. Permissions granted beforehand through the application shadow count as
 * held: the first test expects no dialog at all, and the third expects only the permission not
 * held in the denied list.
 */
package cn.dralatia.android.qupermission

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    private lateinit var activity: FragmentActivity
    private var granted: List<String>? = null
    private var denied: List<String>? = null

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Each callback only stores its list; the tests read granted or denied afterwards, and null
     * means that callback never ran.
     */
    private fun request(vararg permissions: String) {
        activity.permission().runtime()
            .permission(permissions.toList())
            .granted { granted = it }
            .denied { _, list -> denied = list }
            .start()
    }

    /** Answers the system dialog the proxy fragment opened. */
    private fun answer(result: Int) {
        // Reads the request the proxy fragment sent, so the answer uses the same request code and
        // permission order.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            asked.requestCode,
            asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { result }
        )
    }

    @Test
    fun alreadyGrantedPermissionGoesStraightToGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        request(Manifest.permission.CAMERA)

        assertEquals(listOf(Manifest.permission.CAMERA), granted)
        assertNull(denied)
        // Null means no system request was made, so the granted callback ran without a dialog.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun permissionGrantedInTheDialogTakesTheGrantedPath() {
        request(Manifest.permission.CAMERA)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertNull(granted)

        // The shadow's grant state is changed before answering, so the grant state checked after
        // the dialog agrees with the PERMISSION_GRANTED result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        answer(PackageManager.PERMISSION_GRANTED)

        assertEquals(listOf(Manifest.permission.CAMERA), granted)
        assertNull(denied)
    }

    @Test
    fun permissionRefusedInTheDialogTakesTheDeniedPathWithTheMissingOnes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        answer(PackageManager.PERMISSION_DENIED)

        // Every permission in the answer gets DENIED, but only RECORD_AUDIO, the one not held
        // beforehand, appears in the denied list.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), denied)
        assertNull(granted)
    }
}
