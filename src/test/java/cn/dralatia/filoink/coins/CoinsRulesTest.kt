/*
 * Checks the rules the coin pages rest on. openCoins routes to the top-up page and waits for its
 * price button, openExchange opens the exchange dialog and returns its input, and textViews
 * collects shown TextViews by exact text. PaidForTests is set true only inside the paid test,
 * where a background thread settles the order at the server while the tap is processed. A code is
 * also redeemed directly through ExchangeApi to set up the used-code case.
 */
package cn.dralatia.filoink.coins

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.FLApplication
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.invest.InvestCoinActivity
import cn.dralatia.filoink.account_module.invest.list.InvestCoinItem
import cn.dralatia.filoink.account_module.investrecord.InvestRecordActivity
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.baselib.dto.exchange.ExchangeCoinReq
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ExchangeApi
import cn.dralatia.filoink.coins.CoinsTestEnv.balance
import cn.dralatia.filoink.coins.CoinsTestEnv.loggedInHost
import cn.dralatia.filoink.coins.CoinsTestEnv.orderApi
import cn.dralatia.filoink.coins.CoinsTestEnv.orderOf
import cn.dralatia.filoink.coins.CoinsTestEnv.shows
import cn.dralatia.filoink.coins.CoinsTestEnv.tap
import cn.dralatia.filoink.coins.CoinsTestEnv.text
import cn.dralatia.filoink.coins.CoinsTestEnv.waitFor
import cn.dralatia.filoink.coins.CoinsTestEnv.waitShows
import com.hhda.pay.PaidForTests
import com.hhda.widget.recyclerview.v1.getBinderAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The rules the coin jobs rest on: the preselected offer, billing, exchange codes, refunds. */
@RunWith(AppTestRunner::class)
@Config(application = FLApplication::class)
class CoinsRulesTest {

    private fun openCoins() = loggedInHost().let { host ->
        InvestCoinActivity.route(host)
        (AppDriver.follow() as InvestCoinActivity).also { waitShows(it, "去充值 ￥") }
    }

    /**
     * Returns the dialog's input only once it exists in the page's views.
     */
    private fun openExchange(page: InvestCoinActivity): EditText {
        tap(page.findViewById(R.id.exchangeBtn))
        waitFor("the exchange dialog") { page.findViewById<EditText>(R.id.exchangeInput) != null }
        return page.findViewById(R.id.exchangeInput)
    }

    /**
     * Depth-first, keeping only shown views whose text equals text exactly; the refund label
     * appears both on the row and in its dialog, so counting matters.
     */
    private fun textViews(v: View, text: String): List<TextView> = when {
        v is TextView && v.isShown && v.text.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it), text) }
        else -> emptyList()
    }

    @Test
    fun firstOfferIsPreselected() {
        val page = openCoins()
        // The adapter's data may hold other row types; only InvestCoinItem.VO entries are offers.
        val coins = page.findViewById<RecyclerView>(R.id.investList).getBinderAdapter()!!.data
            .filterIsInstance<InvestCoinItem.VO>()
        assertTrue(coins.first().isSelect)
        // The preselected offer carries a non-zero activityId; a null counts as 0 and fails.
        assertTrue((coins.first().goodsItem.activityId ?: 0) != 0)
        assertEquals(1, coins.count { it.isSelect })
        assertEquals("去充值 ￥100.00", text(page, R.id.toInvestBtn))
    }

    @Test
    fun paidOrderIsSeenPaidAndTheBalanceRefreshes() {
        val page = openCoins()
        PaidForTests.set(true)
        try {
            // The order is settled at the server from another thread as soon as the app has made it:
            // the tap's idling runs the spinner's animation for as long as the app polls.
            val settler = Thread {
                while (true) {
                    // Polls the first listed order until the tap has made one; it relies on the
                    // list being empty before the tap.
                    val orderNo = orderApi.getOrderList("", 20, false).blockingFirst().data.elements?.firstOrNull()?.orderNo
                    if (orderNo != null) {
                        TestServer.server.settleOrder(orderNo)
                        return@Thread
                    }
                    Thread.sleep(100)
                }
            }.apply { isDaemon = true }
            settler.start()
            tap(page.findViewById(R.id.toInvestBtn))
            waitFor("the paid toast") { AppDriver.toastShown(page, "支付成功") }
            // After the server settles, the balance must reach "120".
            waitFor("the new balance") { balance(page) == "120" }
        } finally {
            // Reset even on failure, since the other tests expect payment to fail.
            PaidForTests.set(false)
        }
    }

    @Test
    fun usedExchangeCodeKeepsTheDialogOpenWithTheError() {
        val page = openCoins()
        // The code is redeemed once directly, and code 0 means it was accepted, so the page's
        // attempt is its second use.
        val first = runBlocking { QuClient.INSTANCE.provideApi(ExchangeApi::class.java).exchangeCoin(ExchangeCoinReq("FL-500")) }
        assertEquals(0, first.code)
        openExchange(page).setText("FL-500")
        AppDriver.click(page, "确定")
        waitFor("the error") { AppDriver.toastShown(page, "兑换码已被使用") }
        // The dialog stays open on the error and the success text never shows.
        assertNotNull(page.findViewById<EditText>(R.id.exchangeInput))
        assertTrue(page.findViewById<EditText>(R.id.exchangeInput).isShown)
        assertFalse(shows(page, "您已成功兑换"))
    }

    @Test
    fun emptyExchangeCodeIsRefused() {
        val page = openCoins()
        // Nothing is typed, so the confirm is made with an empty input.
        openExchange(page)
        AppDriver.click(page, "确定")
        waitFor("the toast") { AppDriver.toastShown(page, "兑换码不能为空") }
        assertTrue(page.findViewById<EditText>(R.id.exchangeInput).isShown)
    }

    @Test
    fun refundMarksTheRow() {
        val host = loggedInHost()
        // orderOf(11) makes the order listed below under the package title.
        val orderNo = orderOf(11)
        InvestRecordActivity.route(host)
        val page = AppDriver.follow()!!
        // unpaid, the package order is listed and paid as the other pending orders are
        waitShows(page, "订单号：$orderNo")
        assertTrue(shows(page, "待支付") && shows(page, "立即支付"))
        // The order is settled at the server, then its row's title is clicked; the row must show
        // the order again, now with the refund button.
        TestServer.server.settleOrder(orderNo)
        AppDriver.click(page, "畅享无忧套餐充值")
        waitShows(page, "订单号：$orderNo")
        waitShows(page, "申请退款")
        // The first match is the row's button; its dialog adds a second view with the same text,
        // and the last one confirms.
        tap(textViews(page.window.decorView, "申请退款").first())
        waitFor("the refund dialog") { textViews(page.window.decorView, "申请退款").size == 2 }
        tap(textViews(page.window.decorView, "申请退款").last())
        waitShows(page, "退款中")
        waitFor("the toast") { AppDriver.toastShown(page, "申请成功") }
    }
}
