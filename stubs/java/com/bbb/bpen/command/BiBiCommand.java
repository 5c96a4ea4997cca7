// Stand-in for com.bbb.bpen.command.BiBiCommand (a bluetooth pen SDK no registry serves). No pen
// exists here: a scan finds only the pens a test has told of with tellOfPen, a connection succeeds
// only to one of those, and pen points reach the app only when a test sends them with sendPoints.
// Reports go to the service's delegate on the main thread.
package com.bbb.bpen.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import com.bbb.bpen.delegate.BlueDelegate;
import com.bbb.bpen.model.PointData;
import com.bbb.bpen.service.BluetoothLEService;

import java.util.ArrayList;
import java.util.List;

public class BiBiCommand {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<BluetoothDevice> PENS = new ArrayList<>();
    private static BluetoothDevice connected;
    private static boolean scanning;

    /** Makes device a pen that scans find. */
    @VisibleForTesting
    public static synchronized void tellOfPen(BluetoothDevice device) {
        PENS.add(device);
    }

    /** Delivers points from the connected pen, as the pen would while writing. */
    @VisibleForTesting
    public static void sendPoints(List<PointData> points) {
        report(d -> {
            if (connected != null) d.notifyRealTimePointData(new ArrayList<>(points));
        });
    }

    /** Scans when bluetooth is on (false otherwise): each known pen is reported once per scan. */
    public static synchronized boolean startScanWithQueue(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return false;
        scanning = true;
        for (BluetoothDevice pen : PENS) {
            report(d -> {
                if (scanning) d.didDiscoverWithPen(pen, -50);
            });
        }
        return true;
    }

    public static synchronized void stopscan(Context context) {
        scanning = false;
    }

    public static synchronized void connect(Context context, String mac) {
        for (BluetoothDevice pen : PENS) {
            if (pen.getAddress().equals(mac)) {
                connected = pen;
                report(d -> d.didConnect(pen, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
                return;
            }
        }
        report(d -> d.didConnectFail(null, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED));
    }

    public static synchronized void disconnect(Context context) {
        BluetoothDevice pen = connected;
        connected = null;
        if (pen != null) {
            report(d -> d.didDisconnect(pen, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    private interface Report {
        void to(BlueDelegate delegate);
    }

    private static void report(Report report) {
        MAIN.post(() -> {
            BlueDelegate delegate = BluetoothLEService.delegate();
            if (delegate != null) report.to(delegate);
        });
    }
}
