/*
 * Holds the request code and tag shared by all requests, and the headless fragment that carries
 * them out. Each call swaps in a fresh MutableLiveData before launching, so only the LiveData from
 * the most recent call receives the answer. Permission and settings results are both matched
 * against the same REQUEST_CODE.
 */
package cn.dralatia.android.qupermission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal const val REQUEST_CODE = 42
/**
 * Every request looks up the single proxy in a FragmentManager by this name.
 */
internal val TAG = ProxyFragment::class.java.simpleName

/**
 * Asks for permissions and opens the settings page on behalf of a request; the answers come back
 * here and are handed on through the LiveData each call returns.
 */
class ProxyFragment : Fragment(), IProxy {

    private var permissionsResult = MutableLiveData<Array<out String>>()

    private var settingsResult = MutableLiveData<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so a LiveData that a caller is
        // already observing can still receive the answer.
        retainInstance = true
    }

    override fun requestPermissions(permissions: List<String>): LiveData<*> {
        // A fresh LiveData means an observer from an earlier request does not fire for this one.
        permissionsResult = MutableLiveData()
        requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        return permissionsResult
    }

    override fun startActivityForResult(): LiveData<*> {
        settingsResult = MutableLiveData()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireContext().packageName, null))
        startActivityForResult(intent, REQUEST_CODE)
        return settingsResult
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            // Only the permission names are posted. The grant results are dropped, and callers
            // check the permissions again.
            permissionsResult.value = permissions
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // The settings page's result code is posted as the value.
            settingsResult.value = resultCode
        }
    }
}
