/*
 * Lets the user scan for Bluetooth pens, pick one from a list and connect to it through the shared
 * AiPenHelper. initWidget checks Bluetooth and requests runtime permissions, and only once they
 * are granted does it set up the list, register the delegate, bind the service and schedule a
 * scan. Discovered devices go through the delegate into the view model, whose list state is pushed
 * to the recycler by observeVM. Tapping a row connects by MAC, and a successful connect opens the
 * draw screen. onResume restarts scanning and onPause stops it and clears the list, both sharing
 * resumeScanHandler.
 */
package cn.dralatia.filoink.evis_module.aipen.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.databinding.ActivityPenBlueToothBinding
import cn.dralatia.filoink.evis_module.aipen.AiPenHelper
import cn.dralatia.filoink.evis_module.aipen.draw.PenDrawActivity
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.widget.recyclerview.quickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData
import com.airbnb.mvrx.viewModel
import com.bbb.bpen.command.BiBiCommand
import com.bbb.bpen.delegate.BlueDelegate

class PenBlueToothActivity : BaseActivity() {

    /**
     * Assigned in createContentView, which must run before anything touches the views.
     */
    private lateinit var binding: ActivityPenBlueToothBinding

    private val vm: PenBlueToothVM by viewModel()

    /**
     * Shared by the delayed scans in onResume and initBlueTooth, so onPause can cancel both at
     * once.
     */
    private val resumeScanHandler = Handler()

    /**
     * Registered with AiPenHelper in initBlueTooth; callbacks with a null device are ignored.
     */
    private var blueDelegate: BlueDelegate = object : SimpleBlueDelegate() {

        private val BLUE_DELEGATE_TAG = "BLUE_DELEGATE_TAG"

        override fun didDiscoverWithPen(device: BluetoothDevice?, rssi: Int) {
            device?.let {
                vm.addBluetoothDevice(it)
            }
        }

        override fun didConnect(p0: BluetoothDevice?, p1: Int, p2: Int) {
            Log.d(BLUE_DELEGATE_TAG, "didConnect")
            // Skips routing when the draw screen is already in the activity stack, so a repeated
            // didConnect does not open a second copy.
            if (!QuActivityManager.INSTANCE.isExistActivity("AiPen/draw")) {
                val name = p0?.name ?: "未知的蓝牙设备"
                // Falls back to a fixed label when the device is null or has no name.
                PenDrawActivity.route(name)
                    .go(this@PenBlueToothActivity)
            }
        }

        override fun didConnectFail(p0: BluetoothGatt?, p1: Int, p2: Int) {
            super.didConnectFail(p0, p1, p2)
            showToast("蓝牙连接失败")
        }

    }

    override fun createContentView(): View {
        binding = ActivityPenBlueToothBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        // Runs before the permission request and does not stop it, so the dialog and the
        // permission prompt can both appear.
        checkBluetoothEnable()
        val permissions = listOf(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH
        )
        this.permission()
            .runtime()
            .permission(permissions)
            .denied(RuntimeDenied({ finish() }, { finish() }))
            .granted { afterPermissionGrant() }
            .start()
    }

    private fun checkBluetoothEnable() {
        if (!BiBiCommand.startScanWithQueue(this)) {
            createCommonDialog(
                "温馨提示",
                "监测到当前蓝牙未打开，请打开蓝牙后再尝试。",
                "取消",
                { finish() },
                "立即打开",
                {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivityForResult(intent, 1011)
                    finish()
                }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Waits 2000 ms before scanning; onPause removes this callback if the screen leaves
        // sooner.
        resumeScanHandler.postDelayed({
            Log.d("aiPen", "onResume")
            AiPenHelper.getInstance().scanDevices()
        }, 2000)
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback, including the 4000 ms first scan from
        // initBlueTooth.
        resumeScanHandler.removeCallbacksAndMessages(null)
        AiPenHelper.getInstance().stopScan()
        // Empties the list so the scan after resume rebuilds it without stale devices.
        vm.clearAllDevice()
    }

    private fun afterPermissionGrant() {
        binding.appBar.setTitle("示例AI笔")
        binding.appBar.onBackClick { finish() }
        // Only PenBlueToothItem.VO rows have a binder, so the view model's list must hold VO items
        // to render.
        binding.recycler.quickBindAdapter().addItemBinder(
            PenBlueToothItem.VO::class.java,
            PenBlueToothItem { onItemClick(it) },
            null
        )
        initBlueTooth()
    }

    private fun onItemClick(vo: PenBlueToothItem.VO) {
        // The result comes back through blueDelegate as didConnect or didConnectFail.
        AiPenHelper.getInstance().connectDevice(vo.mac)
    }

    private fun initBlueTooth() {
        // The delegate is added before the service binds and the scan starts, so no discovery
        // event is missed.
        AiPenHelper.getInstance().addBlueDelegate(blueDelegate)
        AiPenHelper.getInstance().bindService(this)
        // onResume also posts a 2000 ms scan, so on first start two scans can be queued.
        resumeScanHandler.postDelayed({
            AiPenHelper.getInstance().scanDevices()
        }, 4000)
    }

    override fun observeVM() {
        // Fires only when list changes, and the adapter diffs the new list against the shown one.
        vm.selectSubscribe(PenBlueToothState::list) {
            binding.recycler.setBindAdapterDiffData(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper's resources for this activity.
        AiPenHelper.getInstance().destroy(this)
    }

    companion object {
        const val PATH = "/pen/bluetooth"
    }
}
