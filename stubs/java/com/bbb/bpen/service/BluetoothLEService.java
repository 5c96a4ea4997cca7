// Stand-in for com.bbb.bpen.service.BluetoothLEService (a bluetooth pen SDK no registry serves):
// the bound service whose delegate hears the pen. No pen exists here; see BiBiCommand.
package com.bbb.bpen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bbb.bpen.binder.BiBiBinder;
import com.bbb.bpen.delegate.BlueDelegate;

public class BluetoothLEService extends Service {

    private static volatile BlueDelegate delegate;

    @Override
    public IBinder onBind(Intent intent) {
        return new BiBiBinder(this);
    }

    public void setblueDelegate(BlueDelegate blueDelegate) {
        delegate = blueDelegate;
    }

    /** The delegate set on the service, for BiBiCommand; null when none. */
    public static BlueDelegate delegate() {
        return delegate;
    }
}
