// Stand-in for com.bbb.bpen.delegate.BlueDelegate (a bluetooth pen SDK no registry serves): what
// the pen service reports to the app.
package com.bbb.bpen.delegate;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.bbb.bpen.model.PointData;

import java.util.List;

public abstract class BlueDelegate {
    public abstract void didDiscoverWithPen(BluetoothDevice device, int rssi);

    public abstract void didConnectFail(BluetoothGatt gatt, int status, int newState);

    public abstract void didConnect(BluetoothDevice device, int status, int newState);

    public abstract void didDisconnect(BluetoothDevice device, int status, int newState);

    public abstract void notifyFirmwareWithNewVersion(String version);

    public abstract void notifyContinueToUseSuccess();

    public abstract void notifyModel(String model);

    public abstract void notifyDataSynchronizationMode(int mode);

    public abstract void unsynchronizedDataWithPercentage(float percentage);

    public abstract void notifySyncComplete();

    public abstract void notifyContinueToUseFail();

    public abstract void notifyBoundMobile(String mobile);

    public abstract void notifyRealTimePointData(List<PointData> pointList);

    public abstract void notifyBatchPointData(List<PointData> pointList);

    public abstract void notifyBattery(int battery);
}
