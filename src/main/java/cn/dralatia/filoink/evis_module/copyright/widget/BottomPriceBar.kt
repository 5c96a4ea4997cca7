/*
 * Shows either a single price, or a package price beside a struck-through original price. In
 * package mode it also shows a countdown to the next local midnight. setPackPrice starts the
 * timer, which restarts itself each time it reaches zero, and setPrice leaves any running timer
 * alone. The timer is cancelled only when a lifecycle passed to setLifecycle reaches ON_DESTROY.
 */
package cn.dralatia.filoink.evis_module.copyright.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.dralatia.filoink.databinding.ViewCopyrightBottomPriceBarBinding
import com.blankj.utilcode.util.SpanUtils
import com.hhda.andcommon.util.ifShow
import java.math.BigDecimal
import java.util.Calendar

class BottomPriceBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private var timer: CountDownTimer? = null

    private var mBinding: ViewCopyrightBottomPriceBarBinding = ViewCopyrightBottomPriceBarBinding
        .inflate(LayoutInflater.from(context), this, true)


    fun setPackPrice(packagePrice: BigDecimal, normalPrice: BigDecimal) {

        mBinding.packPriceContainer.ifShow(true)

        mBinding.normalPriceTv.ifShow(false)

        mBinding.packPriceTv.setPrice(packagePrice)

        val spanUtils =
            SpanUtils().append("原价：")
                .append("$normalPrice 印币")
                .setStrikethrough()
                .create()

        mBinding.normalPriceTv2.text = spanUtils

        startTimer()
    }

    fun setPrice(price: BigDecimal) {

        mBinding.packPriceContainer.ifShow(false)

        mBinding.normalPriceTv.ifShow(true)

        mBinding.normalPriceTv.setPrice(price)
    }

    private fun startTimer() {

        timer?.cancel()

        // Moves one day ahead and then zeroes the time of day, which gives the next midnight in
        // the default time zone.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.MILLISECOND, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.HOUR_OF_DAY, 0)

        // e.g. at 22:30:15.000 this is 5,385,000 ms.
        val restTime = cal.timeInMillis - System.currentTimeMillis()

        timer = object : CountDownTimer(restTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                val time = millisUntilFinished / 1000

                // For time 5385: hour 1, min 1785 / 60 = 29, sec 45, shown as 01时 29分 45秒.
                val hour = time / 60 / 60

                val min = (time % 3600) / 60

                val sec = time % 60

                mBinding.tvBottomTimer.text =
                    "优惠倒计时  ${timeFormat(hour)}时 ${timeFormat(min)}分 ${timeFormat(sec)}秒"

            }

            override fun onFinish() {
                mBinding.tvBottomTimer.text = "优惠倒计时  00时 00分 00秒"
                // Counts down to the following midnight again, so the timer keeps running across
                // days.
                startTimer()
            }

        }

        timer?.start()

    }

    /**
     * Pads 0 to 9 with a leading zero.
     */
    private fun timeFormat(time: Long): String {
        return if (time < 10) {
            "0$time"
        } else {
            time.toString()
        }
    }

    /**
     * Without this call onDestroy is never invoked, and nothing else cancels the timer.
     */
    fun setLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        timer?.cancel()
    }
}
