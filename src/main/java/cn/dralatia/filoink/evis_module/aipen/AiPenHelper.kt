/*
 * Keeps one shared helper that binds to BluetoothLEService and, once connected, installs its own
 * BlueDelegate on the service and starts scanning. Pen events reaching that delegate are logged,
 * and some are passed on to every registered listener still held through a soft reference.
 * Real-time and batch point data are added to a shared list, and then a broadcast tells receivers
 * to read that list. Battery level is broadcast with a "pow" extra. Pen commands go through
 * BiBiCommand using the application context, and destroy tears everything down in a fixed order.
 */
package cn.dralatia.filoink.evis_module.aipen

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.bbb.bpen.binder.BiBiBinder
import com.bbb.bpen.command.BiBiCommand
import com.bbb.bpen.delegate.BlueDelegate
import com.bbb.bpen.model.PointData
import com.bbb.bpen.service.BluetoothLEService
import com.blankj.utilcode.util.Utils
import java.lang.ref.SoftReference

class AiPenHelper {
    private var service: BluetoothLEService? = null
    private var isBound: Boolean = false
    private var bindRequested: Boolean = false
    /**
     * Null until the first getPointData call, and reset to null by clearPointData, so the next
     * access starts a fresh list.
     */
    private var reciesData: MutableList<PointData>? = null

    companion object {
        /**
         * Created eagerly, so getInstance always returns this same object.
         */
        private val helper = AiPenHelper()

        fun getInstance(): AiPenHelper {
            return helper
        }
    }

    fun getPointData(): MutableList<PointData> {
        if (reciesData == null) {
            reciesData = mutableListOf()
        }
        return reciesData!!
    }

    fun addPoints(points: MutableList<PointData>) {
        getPointData().addAll(points)
    }

    fun removePoint(index: Int) {
        val pointData = getPointData()
        // Only the upper bound is checked: with size 3, index 3 or more does nothing.
        if (index < pointData.size) {
            pointData.removeAt(index)
        }
    }

    fun clearPointData() {
        // Clearing before dropping the reference also empties the list for any caller still
        // holding what getPointData returned.
        reciesData?.clear()
        reciesData = null
    }

    /**
     * Listeners are held softly, so they can be reclaimed without being removed. Cleared entries
     * stay in the list, and runInDelegates skips them.
     */
    private var delegates: MutableList<SoftReference<BlueDelegate>>? =
        arrayListOf()

    private val blueDelegate = object : BlueDelegate() {
        private val BLUE_DELEGATE_TAG = "BLUE_DELEGATE_TAG"

        override fun didDiscoverWithPen(device: BluetoothDevice?, rssi: Int) {
            Log.d(BLUE_DELEGATE_TAG, "blueDelegatedata ${device?.address}  $rssi")
            runInDelegates { it.didDiscoverWithPen(device, rssi); }
        }

        override fun didConnectFail(gatt: BluetoothGatt?, status: Int, newStatus: Int) {
            Log.d(BLUE_DELEGATE_TAG, "didConnectFail " + status + "  new Status " + newStatus)
            runInDelegates { it.didConnectFail(gatt, status, newStatus); }
        }

        override fun didConnect(device: BluetoothDevice?, status: Int, newStatus: Int) {
            Log.d(BLUE_DELEGATE_TAG, "didConnect");
            runInDelegates { it.didConnect(device, status, newStatus); }
        }

        override fun didDisconnect(device: BluetoothDevice?, status: Int, newStatus: Int) {
            Log.d(BLUE_DELEGATE_TAG, "didDisconnect")
            runInDelegates { it.didDisconnect(device, status, newStatus); }
        }

        override fun notifyModel(model: String?) {
            Log.d(BLUE_DELEGATE_TAG, "notifyModel")
        }

        override fun notifyBoundMobile(mobile: String?) {
            Log.d(BLUE_DELEGATE_TAG, "notifyBoundMobile")
        }

        override fun notifyBattery(battery: Int) {
            // Battery level goes out both as a broadcast with an int "pow" extra and to the
            // listeners.
            val intent = Intent(BluePenConstant.ACTION_RECIEVE_POW)
            intent.putExtra("pow",battery)
            Utils.getApp().sendBroadcast(intent)
            Log.d(BLUE_DELEGATE_TAG, "notifyBattery");
            runInDelegates { it.notifyBattery(battery); }
        }

        override fun notifyRealTimePointData(pointDrawArray: MutableList<PointData>?) {
            /*通过广播的方式更新笔迹*/
            if (pointDrawArray != null) {
                // Points are appended before the broadcast, so receivers reading getPointData see
                // them. The broadcast is still sent when the array is null.
                addPoints(pointDrawArray)
            }
            val intent = Intent(BluePenConstant.ACTION_RECIEVE_DBUFF)
            Utils.getApp().sendBroadcast(intent)
            runInDelegates { it.notifyRealTimePointData(pointDrawArray); }
        }

        override fun notifyBatchPointData(points: MutableList<PointData>?) {
            if (points != null) {
                addPoints(points)
            }
            val intent = Intent(BluePenConstant.ACTION_RECIEVE_DBUFF)
            Utils.getApp().sendBroadcast(intent)
            runInDelegates { it.notifyBatchPointData(points); }
            Log.d(BLUE_DELEGATE_TAG, "notifyBatchPointData");
        }

        override fun unsynchronizedDataWithPercentage(percentage: Float) {

        }

        override fun notifyFirmwareWithNewVersion(newVersion: String?) {

        }

        override fun notifyDataSynchronizationMode(mode: Int) {
            Log.d(BLUE_DELEGATE_TAG, "notifyDataSynchronizationMode");
        }

        override fun notifySyncComplete() {

        }

        override fun notifyContinueToUseSuccess() {
            Log.d(BLUE_DELEGATE_TAG, "notifyContinueToUseSuccess");
        }

        override fun notifyContinueToUseFail() {
            Log.d(BLUE_DELEGATE_TAG, "notifyContinueToUseFail");
        }

    }

    fun addBlueDelegate(delegate: BlueDelegate) {
        if (delegates == null)
            delegates = arrayListOf()
        // A delegate already registered and still reachable is not added twice. An entry whose
        // referent was cleared never matches.
        delegates!!.forEach {
            if (it.get() == delegate)
                return
        }
        delegates!!.add(SoftReference(delegate))
    }


    fun bindService(ctx: Context) {
        val intent = Intent(ctx, BluetoothLEService::class.java)
        // Records whether the bind call was accepted. If it was not, unBindService does nothing.
        bindRequested = ctx.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    fun unBindService(ctx: Context) {
        // bindRequested stays true from bindService until here, so a binding whose connection
        // has not arrived yet, or was lost, is released as well.
        if (bindRequested) {
            ctx.unbindService(conn);
            this.isBound = false;
            this.bindRequested = false;
        }
    }

    private val conn = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            isBound = true;
            Log.d("blueDelegate "," Service connect");
            // The binder must be a BiBiBinder, otherwise the cast throws ClassCastException.
            this@AiPenHelper.service = (service as BiBiBinder).service;
            // The delegate is installed before scanning starts, so discovery callbacks reach it.
            this@AiPenHelper.service?.setblueDelegate(blueDelegate);
            scanDevices();
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the flag changes here. The service reference and its delegate stay in place
            // until destroy.
            isBound = false;
        }
    };


    fun connectDevice(mac: String) {
        Log.d("aipen","connect $mac")
        BiBiCommand.connect(Utils.getApp(), mac);
    }

    fun scanDevices() {
        val start= BiBiCommand.startScanWithQueue(Utils.getApp())
        // The result of starting the scan is only logged, not checked.
        Log.d("aiPen","scanDevices $start")
    }

    fun disConnectDevice() {
        BiBiCommand.disconnect(Utils.getApp());
    }

    fun stopScan() {
        BiBiCommand.stopscan(Utils.getApp())
    }

    fun destroy(ctx: Context) {
        // Disconnect and stop-scan run before unbinding, while the service is still bound. The
        // service's delegate is detached last, after the listeners are cleared.
        disConnectDevice()
        stopScan()
        clearPointData()
        unBindService(ctx)
        delegates?.clear()
        service?.setblueDelegate(null);
        service = null;
    }

    private fun runInDelegates(run: (BlueDelegate) -> Unit) {
        delegates?.forEach {
            // Each listener still reachable receives the call, in the order it was registered.
            it.get()?.apply(run)
        }
    }
}
