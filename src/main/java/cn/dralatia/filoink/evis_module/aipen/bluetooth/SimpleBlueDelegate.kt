/*
 * Supplies a BlueDelegate in which every callback override has an empty body. A subclass can then
 * override only the pen events it cares about, such as discovery, connection changes, sync
 * progress, point data or battery, and the rest are ignored.
 */
package cn.dralatia.filoink.evis_module.aipen.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import com.bbb.bpen.delegate.BlueDelegate
import com.bbb.bpen.model.PointData

/**
 * Declared open so screens can extend it, and any callback a subclass leaves alone does nothing.
 */
open class SimpleBlueDelegate : BlueDelegate() {
    override fun didDiscoverWithPen(device: BluetoothDevice?, rssi: Int) {

    }

    /**
     * A failed connection hands over the GATT object, while didConnect and didDisconnect hand over
     * the device.
     */
    override fun didConnectFail(gatt: BluetoothGatt?, status: Int, newState: Int) {

    }

    override fun didConnect(device: BluetoothDevice?, status: Int, newState: Int) {

    }

    override fun didDisconnect(device: BluetoothDevice?, status: Int, newState: Int) {

    }

    override fun notifyFirmwareWithNewVersion(version: String?) {

    }

    override fun notifyContinueToUseSuccess() {

    }

    override fun notifyModel(model: String?) {

    }

    override fun notifyDataSynchronizationMode(mode: Int) {

    }

    override fun unsynchronizedDataWithPercentage(percentage: Float) {

    }

    override fun notifySyncComplete() {

    }

    override fun notifyContinueToUseFail() {

    }

    override fun notifyBoundMobile(mobile: String?) {

    }

    /**
     * Real-time and batch point lists may be null, and this default drops both.
     */
    override fun notifyRealTimePointData(pointList: MutableList<PointData>?) {

    }

    override fun notifyBatchPointData(pointList: MutableList<PointData>?) {

    }

    override fun notifyBattery(position: Int) {

    }
}
