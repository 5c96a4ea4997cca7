// Stand-in for com.hhda.pay (a billing library no registry serves): the payment result callback.
package com.hhda.pay;

import com.hhda.pay.constants.PayMethod;

public interface PayCallback {
    /** code: 1001 paid, 1000 failed, 1002 cancelled; result: the payment service's message. */
    void onPay(PayMethod type, int code, Object result);
}
