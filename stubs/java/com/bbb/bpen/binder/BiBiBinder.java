// Stand-in for com.bbb.bpen.binder.BiBiBinder (a bluetooth pen SDK no registry serves): the binder
// BluetoothLEService hands to the app.
package com.bbb.bpen.binder;

import android.os.Binder;

import com.bbb.bpen.service.BluetoothLEService;

public class BiBiBinder extends Binder {

    private final BluetoothLEService service;

    public BiBiBinder(BluetoothLEService service) {
        this.service = service;
    }

    public BluetoothLEService getService() {
        return service;
    }
}
