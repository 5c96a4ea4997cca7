/*
 * Runs each coin page once from its route. A logged-in host from CoinsTestEnv launches the
 * activity, AppDriver.follow picks up the started page, and waitShows and waitFor poll until the
 * expected text or toast appears. Top-up and paying a pending order are both expected to end in
 * the payment-failure toast. An exchange code raises the balance, the record page lists an order
 * made by orderOf, and the promotion and about pages are checked for their content and onward
 * link.
 */
package cn.dralatia.filoink.coins

import android.widget.EditText
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.FLApplication
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.aboutUs.AboutUsActivity
import cn.dralatia.filoink.account_module.invest.InvestCoinActivity
import cn.dralatia.filoink.account_module.investrecord.InvestRecordActivity
import cn.dralatia.filoink.account_module.oper.OperActActivity
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.coins.CoinsTestEnv.loggedInHost
import cn.dralatia.filoink.coins.CoinsTestEnv.orderOf
import cn.dralatia.filoink.coins.CoinsTestEnv.tap
import cn.dralatia.filoink.coins.CoinsTestEnv.balance
import cn.dralatia.filoink.coins.CoinsTestEnv.waitFor
import cn.dralatia.filoink.coins.CoinsTestEnv.waitShows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One run of each coin job, opened by its route as the app opens it, against the stand-in server. */
@RunWith(AppTestRunner::class)
@Config(application = FLApplication::class)
class CoinsJobsTest {

    /**
     * The cast fails at once if follow picks up a page other than InvestCoinActivity.
     */
    private fun openCoins() = loggedInHost().let { host ->
        InvestCoinActivity.route(host)
        AppDriver.follow() as InvestCoinActivity
    }

    @Test
    fun topUpWithUnpaidBillingFails() {
        val page = openCoins()
        // The button must show the preselected offer's price before it is tapped.
        waitShows(page, "去充值 ￥100.00")
        tap(page.findViewById(R.id.toInvestBtn))
        waitFor("the failure toast") { AppDriver.toastShown(page, "支付失败，请重新支付") }
    }

    @Test
    fun exchangeCodeAddsCoins() {
        val page = openCoins()
        waitShows(page, "去充值 ￥100.00")
        tap(page.findViewById(R.id.exchangeBtn))
        waitFor("the exchange dialog") { page.findViewById<EditText>(R.id.exchangeInput) != null }
        // The page's balance must then read "100", after the success text.
        page.findViewById<EditText>(R.id.exchangeInput).setText("FL-100")
        AppDriver.click(page, "确定")
        waitShows(page, "您已成功兑换 100 印币")
        waitFor("the new balance") { balance(page) == "100" }
    }

    @Test
    fun recordsListTheOrdersByMonth() {
        val host = loggedInHost()
        // orderOf(1) gives the number of the order the records page must list.
        val orderNo = orderOf(1)
        InvestRecordActivity.route(host)
        val page = AppDriver.follow()!!
        waitShows(page, "订单号：$orderNo")
        assertTrue(AppDriver.texts(page).containsAll(listOf("充值明细", "消费明细", "普通充值", "10印币", "￥10")))
        // The month heading uses today's date as yyyy年MM月 in the default locale, so an order made
        // now falls under it.
        assertTrue(AppDriver.texts(page).contains(SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(Date())))
    }

    /**
     * The row reads orderStatus 3 as a pending order (待支付, countdown, 立即支付), 2 as paid and any
     * other value as cancelled; the stand-in server reports a pending order as 1 and a closed one as 3.
     */
    @Test
    fun pendingOrderIsPaidNowWithUnpaidBilling() {
        val host = loggedInHost()
        val orderNo = orderOf(1)
        InvestRecordActivity.route(host)
        val page = AppDriver.follow()!!
        waitShows(page, "订单号：$orderNo")
        assertTrue(AppDriver.texts(page).any { it.startsWith("待支付") })
        AppDriver.click(page, "立即支付")
        waitFor("the failure toast") { AppDriver.toastShown(page, "支付失败，请重新支付") }
    }

    @Test
    fun promotionPageOpensTopUp() {
        val host = loggedInHost()
        OperActActivity.route(host)
        val page = AppDriver.follow() as OperActActivity
        waitShows(page, "畅享无忧")
        tap(page.findViewById(R.id.jumpBtn))
        // Only the start is checked: the next intent's component must name InvestCoinActivity.
        assertEquals(InvestCoinActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
    }

    @Test
    fun aboutUsShowsTheVersion() {
        val host = loggedInHost()
        Router.instance.build("account/aboutUs").go(host)
        val page = AppDriver.follow() as AboutUsActivity
        waitShows(page, "关于我们")
        // The version string is fixed in this check.
        waitShows(page, "当前版本 2.8.8")
    }
}
