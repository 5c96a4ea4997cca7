// Stand-in for com.hhda.pay.constants (a billing library no registry serves): the payment method a
// PayCallback reports.
package com.hhda.pay.constants;

public enum PayMethod {
    ALI_PAY
}
