// Stand-in for com.hhda.pay (a billing library no registry serves). No payment service exists
// here, so billing answers unpaid: every payment reports failure (1000). Only test code may set
// paidForTests (package-visible) to have payments report paid (1001).
package com.hhda.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hhda.pay.constants.PayMethod;

public class PayManager {

    public static final int CODE_FAILED = 1000;
    public static final int CODE_PAID = 1001;

    /** Set only by tests; no main code sets it. */
    static boolean paidForTests = false;

    /** Answers on the main thread, as a payment service returning to the app would. */
    public void aliPay(String orderInfo, PayCallback callback, Activity activity) {
        final boolean paid = paidForTests;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPay(
                PayMethod.ALI_PAY,
                paid ? CODE_PAID : CODE_FAILED,
                paid ? "paid" : "unpaid: no payment service"));
    }
}
