/*
 * Lifecycle adapter that passes ON_DESTROY events on to the receiving BottomPriceBar's onDestroy
 * and ignores every other event.
 */
package cn.dralatia.filoink.evis_module.copyright.widget;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BottomPriceBar_LifecycleAdapter implements GeneratedAdapter {
    final BottomPriceBar mReceiver;

    BottomPriceBar_LifecycleAdapter(BottomPriceBar receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for ON_ANY are skipped. When a logger is supplied, onDestroy runs only if the
        // logger approves that method name.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                    this.mReceiver.onDestroy();
                }

            }
        }
    }
}
