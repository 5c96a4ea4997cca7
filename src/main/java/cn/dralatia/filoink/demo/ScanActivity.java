/*
 * Binds to the pen library's BluetoothLEService, turns the Bluetooth adapter on and starts a
 * queued pen scan. Once the service connects, blueDelegate is registered on it, so discovery,
 * connection, battery and point callbacks reach this activity. Battery levels are shown on txt_pow
 * when that view is set and are rebroadcast under Constant.ACTION_RECIEVE_POW. Real-time and batch
 * point data are appended to the static recies_data list. The service is unbound in onDestroy only
 * if binding succeeded.
 */
package cn.dralatia.filoink.demo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.aipen.bluetooth.SimpleBlueDelegate;

import com.bbb.bpen.binder.BiBiBinder;
import com.bbb.bpen.command.BiBiCommand;
import com.bbb.bpen.delegate.BlueDelegate;
import com.bbb.bpen.model.PointData;
import com.bbb.bpen.service.BluetoothLEService;

import java.util.ArrayList;
import java.util.List;

public class ScanActivity extends FragmentActivity implements View.OnClickListener {

    String TAG = "ScanActivity";


    RelativeLayout rl_empty;

    RecyclerView rc_list;

    RelativeLayout rl_next;
    Button btn_next;
    TextView title_change;
    TextView title_discon;
    TextView title_right;
    TextView title_stop_scan;

    List<BluetoothDevice> data = new ArrayList<BluetoothDevice>();

    TextView txt_pow;


    private static final int REQUEST_ENABLE_BT = 1;

    String select_name = "";
    String select_mac = "";


    private static final long SCAN_PERIOD = 30 * 1000;


    private Handler mHandler;
    private BluetoothLEService service = null;
    private boolean isBound = false;
    public int status = 0;

    /**
     * Static, so the collected points outlive any one activity instance and are shared by every
     * ScanActivity. Both point callbacks append to it.
     */
    public static List<PointData> recies_data = new ArrayList<PointData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan1111);

        // bindService returns whether binding started. That result seeds isBound, so onDestroy
        // unbinds only a binding that was made.
        isBound = bindService(new Intent(this, BluetoothLEService.class), conn, 1);

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        btAdapter.enable();

        findViewById(R.id.scanBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiBiCommand.startScanWithQueue(ScanActivity.this);
            }
        });


        BiBiCommand.startScanWithQueue(this);



        // A false return from the scan request shows a short toast reading "false".
        if (!BiBiCommand.startScanWithQueue(this)){

            Toast.makeText(this,"false",Toast.LENGTH_SHORT).show();

        }
    }



    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private ServiceConnection conn = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName name) {

            // Only the service reference is cleared. isBound stays true because the binding itself
            // remains registered until unbindService.
            service = null;

        }

        public void onServiceConnected(ComponentName name, IBinder binder) {
            isBound = true;

            Log.d("blueDelegate ", " blueDelegate ");
            BiBiBinder bibibinder = (BiBiBinder) binder;

            service = bibibinder.getService();

            // Registering the delegate routes the service's pen callbacks to blueDelegate below.
            service.setblueDelegate(blueDelegate);

        }
    };

    private IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SEND_RESPON_STATUS");
        intentFilter.addAction("ACTION_BINDPHONE");
        intentFilter.addAction("ACTION_ASK_BINDPHONE");
        return intentFilter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The flag keeps onDestroy from unbinding when bindService failed, and resetting it keeps
        // a second call from unbinding twice.
        if (isBound) {
            unbindService(conn);
            isBound = false;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 1 and 2 are passed on unchanged as this activity's own result before it
        // finishes. Other codes leave it running.
        if (resultCode == 1) {
            setResult(1);
            finish();
        } else if (resultCode == 2) {
            setResult(2);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * This callback handler is handed to the service in onServiceConnected. It is a field
     * initializer, so it exists before the service can connect.
     */
    BlueDelegate blueDelegate = new SimpleBlueDelegate() {
        @Override
        public void didDiscoverWithPen(BluetoothDevice bluetoothDevice, int rssi) {
            // This local String shadows the data field. The address and rssi are only logged.
            String data = bluetoothDevice.getAddress();
            Log.d("blueDelegate", "blueDelegatedata " + data + "  " + rssi);
        }

        @Override
        public void didConnect(BluetoothDevice bluetoothDevice, int status, int newState) {
            Log.d("blueDelegate", "didConnect  智能笔蓝牙连接成功 ");
        }

        @Override
        public void didConnectFail(BluetoothGatt bluetoothGatt, int status, int newState) {
            Toast.makeText(ScanActivity.this, "蓝牙断开 "+status+" "+newState, Toast.LENGTH_LONG).show();

        }

        @Override
        public void didDisconnect(BluetoothDevice bluetoothDevice, int status, int newState) {

            Toast.makeText(ScanActivity.this, "连接失败", Toast.LENGTH_LONG).show();

        }

        @Override
        public void notifyModel(String model) {
            Log.d("disconnect ", "notifyModel  型号 "+model);

        }

        @Override
        public void notifyContinueToUseFail() {

            Log.d("disconnect ", "notifyContinueToUseFail ");

            // A failed continue-to-use check ends the pen connection.
            BiBiCommand.disconnect(ScanActivity.this);

        }

        @Override
        public void notifyContinueToUseSuccess() {
            Log.d("disconnect ", "notifyContinueToUseSuccess ");
        }

        @Override
        public void notifyBoundMobile(String macid) {

        }

        @Override
        public void notifyFirmwareWithNewVersion(String model) {

        }

        @Override
        public void notifyDataSynchronizationMode(int data) {

        }

        @Override
        public void notifyBattery(final int data) {


            Log.d("blueDelegate", "notifyBattery 电量 " + data);


            // data is final so the Runnable can read it. post runs setText on the UI thread that
            // owns txt_pow, and the null check skips the update while txt_pow is unset.
            if (txt_pow != null) txt_pow.post(new Runnable() {
                @Override
                public void run() {

                    txt_pow.setText("电量:"+data);

                }
            });

            // The battery level is broadcast under the "pow" extra whether or not txt_pow was
            // updated.
            Intent brodintent = new Intent(Constant.ACTION_RECIEVE_POW);
            brodintent.putExtra("pow", data);
            sendBroadcast(brodintent);

        }
        @Override
        public void notifyRealTimePointData(List<PointData> pointDrawArray) {

            // Points are appended in arrival order, so recies_data grows with every real-time
            // delivery.
            recies_data.addAll(pointDrawArray);

        }

        @Override
        public void notifyBatchPointData(List<PointData> pointDrawArray) {

            Log.d("blueDelegate", "datanotifyBatchPointData ");

            // Batch points go into the same list as real-time ones, so entries from the two
            // sources are not told apart.
            recies_data.addAll(pointDrawArray);


        }

    };



    @Override
    public void onClick(View v) {

    }

}
