package cn.dralatia.filoink.coins

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.account_module.invest.InvestCoinActivity
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.baselib.dto.order.OrderCreateReq
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.OrderApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.databinding.ActivityCoinInvestBinding
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The coin screens' tests: a new user logged in at the stand-in server (SMS code from its log), a
 * host screen to route from, and the main looper run with its clock moving (the screens post delayed
 * work). The app itself (FLApplication) has set up the clients and the routes.
 */
object CoinsTestEnv {
    val orderApi: OrderApi get() = QuClient.INSTANCE.provideApi(OrderApi::class.java)


    /** Logs a new user in and answers a plain screen to start the coin screens from. */
    fun loggedInHost(): AppCompatActivity {
        val phone = "137" + (10000000 + (Math.random() * 89999999).toInt())
        val token = Accounts.loginToken(phone)
        SpfDelight.INSTANCE.dispatch(OnLogin(token))
        waitFor("the login") { SpfDelight.INSTANCE.state.login.token == token }
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** An unpaid order of the goods made through the API (11 is the refundable package); answers its orderNo. */
    fun orderOf(goodsId: Long): String {
        orderApi.createOrder(OrderCreateReq(goodsId, 1, 5)).blockingFirst()
        return orderApi.getOrderList("", 20, false).blockingFirst().data.elements!!.first().orderNo
    }

    fun waitFor(what: String, timeoutMs: Long = 15_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", cond())
    }

    fun shows(activity: Activity, text: String) = AppDriver.texts(activity).any { it.contains(text) }

    fun waitShows(activity: Activity, text: String) =
        waitFor("\"$text\" on ${activity.javaClass.simpleName}") { shows(activity, text) }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** The balance in the screen's header (the goods rows use the same id for their coins). */
    fun balance(page: InvestCoinActivity): String = (InvestCoinActivity::class.java.getDeclaredField("binding")
        .apply { isAccessible = true }.get(page) as ActivityCoinInvestBinding).tvCoinNum.text.toString()

    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
