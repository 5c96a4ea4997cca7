package com.hhda.pay

/**
 * Test-side switch of the billing stand-in (com.hhda.pay.PayManager): only code among the tests may
 * have payments report paid. Used by cn.dralatia.filoink.coins.CoinsRulesTest.
 */
object PaidForTests {
    fun set(paid: Boolean) {
        PayManager.paidForTests = paid
    }
}
