/*
 * Binds the profile list's coin row: it shows the amount from a VO holding one nullable BigDecimal
 * and styles the row's button. A tap on that button is routed by stored profile state. The global
 * isSub role flag from SpfDelight decides both the button label and the screen a tap opens.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.invest.InvestCoinActivity
import cn.dralatia.filoink.account_module.investrecord.InvestRecordActivity
import cn.dralatia.filoink.baselib.constants.ProfileAuthState
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.databinding.DelegateProfileCoinInvestBinding
import cn.dralatia.filoink.error.FLCustomErrorHandler
import cn.dralatia.filoink.ext.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import java.math.BigDecimal

class CoinItem : BaseQuickClickBinder<CoinItem.VO, BaseViewHolder>() {

    init {
        // Registering the button id here is what lets its taps reach onChildQuickClick; without it
        // that override never sees investBtn.
        addChildClickViewIds(R.id.investBtn)
    }

    private lateinit var binding: DelegateProfileCoinInvestBinding


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: VO) {
        val investBtn = holder.getView<TextView>(R.id.investBtn)
        // A new left-to-right gradient with a 16 dp corner radius is built on every bind, so each
        // bound row gets its own background object.
        val shape = GradientDrawable()
        shape.colors = intArrayOf(Color.parseColor("#EED8AE"), Color.parseColor("#E3BF7B"))
        shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        shape.cornerRadius = 16.dp2px().toFloat()
        investBtn.background = shape
        // Only sub accounts get their label replaced; main accounts keep whatever text the layout
        // sets.
        if (SpfDelight.INSTANCE.state.roleState.isSub) {
            investBtn.text = "交易记录"
        }
        holder.getView<QMUIConstraintLayout>(R.id.shadowContainer).apply {
            setRadiusAndShadow(8.dp2px(), 8.dp2px(), 0.35f)
        }

        // Trailing zeros are dropped and plain notation is forced, so 12.500 shows as 12.5 and
        // 1E+3 as 1000; a null coin stays null.
        val coin = data.coin?.stripTrailingZeros()?.toPlainString()
        holder.setText(R.id.tvCoin, coin.let {
            // Null or blank becomes a single space rather than null text.
            if (it.isNullOrBlank()) " " else it
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        val itemView = parent.createChildView(R.layout.delegate_profile_coin_invest, false)
        return BaseViewHolder(itemView)
    }

    data class VO(
        val coin: BigDecimal? = null,
    )

    override fun onChildQuickClick(
        holder: BaseViewHolder,
        view: View,
        data: VO,
        position: Int,
    ) {
        super.onChildQuickClick(holder, view, data, position)
        when (view.id) {
            R.id.investBtn -> {
                // Auth status is read from stored profile state at tap time, not from the row's
                // VO.
                val authStatus = SpfDelight.INSTANCE.state.profileState.profile.authStatus
                if (authStatus == ProfileAuthState.STATUS_CERT_SUC) {
                    // 已经审核通过进入下一步
                    if (SpfDelight.INSTANCE.state.roleState.isSub) {
                        //下级账号,跳转交易记录
                        InvestRecordActivity.route(context)
                    } else {
                        //主账户,跳投资
                        InvestCoinActivity.route(context)
                    }
                } else {
                    FLCustomErrorHandler().handleAuthStatus(authStatus, context)
                }
            }
        }
    }
}
