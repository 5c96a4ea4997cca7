/*
 * Shows the coin recharge screen. It lists goods, shows the user's balance and redeems exchange
 * codes, and it offers links to the recharge notes and to customer service. Item and button clicks
 * go to InvestCoinVM, and the activity renders four state fields: goodsList, goodsListReq,
 * createOrderReq and userCoin. When an order is created, its orderInfo goes to PayManager.aliPay,
 * and on the paid code the view model polls the order until one of two SoftConsumer callbacks
 * runs. The balance is refreshed on each resume and after a code is redeemed, and polling is
 * stopped in onDestroy.
 */
package cn.dralatia.filoink.account_module.invest

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.invest.dialog.CoinExchangeDialog
import cn.dralatia.filoink.account_module.invest.list.ActivityRuleLabelItem
import cn.dralatia.filoink.account_module.invest.list.InvestCoinItem
import cn.dralatia.filoink.account_module.invest.list.InvestSectionLabel
import cn.dralatia.filoink.account_module.investrecord.InvestRecordActivity
import cn.dralatia.filoink.baselib.dto.order.CreateOrderDTO
import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.databinding.ActivityCoinInvestBinding
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.mvrx.BaseActivity
import cn.dralatia.filoink.mvrx.isComplete
import cn.dralatia.filoink.mvrx.isFail
import cn.dralatia.filoink.mvrx.isLoading
import cn.dralatia.filoink.mvrx.isSuccess
import cn.dralatia.filoink.placeholder.CommonErrorPlaceholderView
import cn.dralatia.filoink.widget.SpaceProvider
import cn.dralatia.filoink.widget.dialog.LoadingDialogRef
import cn.dralatia.filoink.widget.dialog.MessageAlertDialog
import cn.dralatia.filoink.widget.dialog.RotateLoading
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.didi.drouter.api.DRouter
import com.hhda.pay.PayCallback
import com.hhda.pay.PayManager
import com.hhda.pay.constants.PayMethod
import com.hhda.widget.recyclerview.v1.getBinderAdapter
import com.hhda.widget.recyclerview.v1.quickInitAdapter
import com.hhda.widget.statusview.v1.IStatus
import com.hhda.widget.statusview.v1.IViewRender
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InvestCoinActivity : BaseActivity() {
    /**
     * Assigned in createContentView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCoinInvestBinding

    /**
     * These are two separate dialog refs, so the list-load observer and the order-creation
     * observer each show and hide only their own.
     */
    private val initLoading by lazy { LoadingDialogRef() }
    private val orderCreateLoading by lazy { LoadingDialogRef() }

    private val vm: InvestCoinVM by viewModel()

    override fun createContentView(): View {
        binding = ActivityCoinInvestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        initAppBar()
        initList()
        initStatusView()

        initDialogBtn()

        binding.toInvestBtn.throttleFirstClick {
            vm.createOrder()
        }
        binding.exchangeBtn.throttleFirstClick {
            // The callback's pair holds the entered code in first and the open dialog in second. A
            // blank code is rejected before any request is made.
            CoinExchangeDialog.show(this) { pair ->
                if (pair.first.isBlank()) {
                    showToast("兑换码不能为空")
                    return@show
                }
                // Collected in lifecycleScope, so the exchange request is cancelled if the
                // activity is destroyed.
                this@InvestCoinActivity.lifecycleScope.launch {
                    vm.exchangeCoin(pair.first)
                        .flowOn(Dispatchers.Main)
                        .catch {
                            this@InvestCoinActivity.handleCommonError(it)
                        }
                        .onEach {
                            // The input dialog is closed only on success. refreshCoin then updates
                            // userCoin, which the observer below writes into tvCoinNum.
                            pair.second.doDismiss()
                            CoinExchangeDialog.showSuccess(this@InvestCoinActivity, it.exchangegetNum)
                            vm.refreshCoin()
                        }.launchIn(this)
                }
            }
        }
    }

    private fun initDialogBtn() {
        // SpanUtils applies each setForegroundColor and setClickSpan to the most recent append, so
        // only the "充值说明" segment is clickable and coloured.
        binding.investAgreement.text = SpanUtils()
            .append("支付即同意 ")
            .setForegroundColor(Color.parseColor("#A9AEB5"))
            .append("充值说明")
            .setClickSpan(ColorUtils.getColor(R.color.color_app_primary), false) {
                showInvestAgreement()
            }
            .setForegroundColor(ColorUtils.getColor(R.color.color_app_primary))
            .create()
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight hides the press highlight.
        binding.investAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.investAgreement.highlightColor = Color.TRANSPARENT

        // Built the same way as the agreement text: grey notice text, then a clickable "联系客服"
        // segment that opens the hotline dialog.
        binding.contactCustomerService.text = SpanUtils()
            .append("印币充值兑换比例为：1印币 = 1.00元人民币\n若扣款成功，但印币未到账，请 ")
            .setForegroundColor(Color.parseColor("#A9AEB5"))
            .append("联系客服")
            .setClickSpan(ColorUtils.getColor(R.color.color_app_primary), false) {
                showCustomServiceDialog()
            }
            .setForegroundColor(ColorUtils.getColor(R.color.color_app_primary))
            .create()
        binding.contactCustomerService.movementMethod = LinkMovementMethod.getInstance()
        binding.contactCustomerService.highlightColor = Color.TRANSPARENT
    }

    private fun initStatusView() {
        // Registers the error layout that showErrorLayout later switches to and casts to
        // CommonErrorPlaceholderView.
        binding.statusView.addStatus(IStatus.ERROR, R.layout.view_common_error_view)
    }

    private fun initAppBar() {
        binding.appBar.onBackClick { finish() }
        binding.appBar.setTitle("充值")
        binding.appBar.setRightBtn("交易记录", true)
        binding.appBar.onRightBtnClick {
            InvestRecordActivity.route(this)
        }
    }

    private fun initList() {
        // Each VO class is bound to its own binder, so goodsList may mix coin items, section
        // labels, rule labels and spacers.
        binding.investList.quickInitAdapter()
            .addItemBinder(InvestCoinItem.VO::class.java, InvestCoinItem {
                vm.onItemClick(it)
            })
            .addItemBinder(InvestSectionLabel.VO::class.java, InvestSectionLabel {
                showFeeStandard()
            })
            .addItemBinder(ActivityRuleLabelItem.VO::class.java, ActivityRuleLabelItem())
            .addItemBinder(SpaceProvider.Item::class.java, SpaceProvider())
    }

    override fun initData() {
        // 获取商品信息
        android.os.Handler().postDelayed({
            vm.getList()
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one and any return from payment or from the
        // record screen.
        vm.refreshCoin()
    }

    override fun observeVM() {
        super.observeVM()
        vm.selectSubscribe(InvestCoinState::goodsList) {
            binding.investList.getBinderAdapter()?.setList(it)

            // Takes the first selected coin item. The nullable cast cannot fail, because the
            // predicate only accepts InvestCoinItem.VO.
            val selectItem = it.firstOrNull { it is InvestCoinItem.VO && it.isSelect } as InvestCoinItem.VO?
            if (selectItem != null) {
                // The button shows the lower of the two prices. For example, original 10 with
                // activity 8 gives "去充值 ￥8.00", and original 10 with activity 12 gives 10.00. A
                // null originalPrice gives plain "去充值" even if an activity price is set.
                val originalPrice = selectItem.goodsItem.originalPrice?.run {
                    if (selectItem.goodsItem.activityPrice != null && selectItem.goodsItem.activityPrice!! < this) {
                        selectItem.goodsItem.activityPrice
                    } else {
                        this
                    }
                }
                // The "0.00" pattern always prints two decimals, so 6 is shown as "6.00".
                val str = originalPrice?.let { DecimalFormat("0.00").format(it) }
                binding.toInvestBtn.text = if (str != null) "去充值 ￥$str" else "去充值"
            } else {
                binding.toInvestBtn.text = "去充值"
            }
        }

        // With UniqueOnly, a value already delivered to this subscription is not delivered again
        // when the observer restarts, so a single Success calls toPay once.
        vm.selectSubscribe(InvestCoinState::createOrderReq, UniqueOnly("orderInfo")) {
            it.isLoading { orderCreateLoading.show(this) }
            it.isSuccess { toPay(it) }
            it.isComplete { orderCreateLoading.hide() }
            // A NetworkError shows its msg. Any other throwable shows its message, or "未知异常" if
            // that is null.
            it.isFail {
                if (it is NetworkError) {
                    showToast(it.msg)
                } else {
                    showToast(it.message ?: "未知异常")
                }
            }
        }

        // Drives the initial loading dialog and switches the status view between its content and
        // the error layout.
        vm.selectSubscribe(InvestCoinState::goodsListReq, UniqueOnly("goodsListReq")) {
            it.isLoading { initLoading.show(this) }
            it.isComplete { initLoading.hide() }
            it.isFail { showErrorLayout() }
            it.isSuccess { binding.statusView.showContent() }
        }

        vm.selectSubscribe(InvestCoinState::userCoin) {
            // A null balance is ignored, and the label keeps its previous text.
            it ?: return@selectSubscribe
            // toPlainString avoids exponent form, so 12.50 becomes "12.5" and 100.00 becomes "100"
            // rather than "1E+2".
            binding.tvCoinNum.text = it.stripTrailingZeros().toPlainString().toString()
        }
    }

    private fun showFeeStandard() {
        // Builds one numbered line per fee category in a fixed order from 1 to 8. Only the last
        // line has no trailing newline.
        val feeRules = ConfigRepo.config.feeRules
        val str = java.lang.StringBuilder()
        str.append("1.${feeRules?.file?.feeDescp}\n")
        val s = feeRules?.propertyStandard?.feeDescp ?: ""
        str.append("2.${s}\n")
        str.append("3.${feeRules?.propertyAuthoritative?.feeDescp}\n")
        str.append("4.${feeRules?.photo?.feeDescp}\n")
        str.append("5.${feeRules?.video?.feeDescp}\n")
        str.append("6.${feeRules?.screen?.feeDescp}\n")
        str.append("7.${feeRules?.sound?.feeDescp}\n")
        str.append("8.${feeRules?.calling?.feeDescp}")
        MessageAlertDialog.show(
            this,
            "资费标准",
            str.toString(),
            gravity = Gravity.NO_GRAVITY
        )
    }

    private fun appendData(
        spanUtils: SpanUtils,
        left: String,
        middle: String,
        right: String
    ) {
        // Appends three segments: the middle one in the primary colour, and the outer two in the
        // paragraph colour.
        spanUtils
            .append(left).setForegroundColor(ColorUtils.getColor(R.color.textParagraphColor))
            .append(middle).setForegroundColor(ColorUtils.getColor(R.color.color_app_primary))
            .append(right).setForegroundColor(ColorUtils.getColor(R.color.textParagraphColor))
    }


    private fun initFeeTipsPop() {

    }

    private fun showInvestAgreement() {
        // Shows an empty dialog body when the config has no payInstructions.
        val payInstructions = ConfigRepo.config.payInstructions ?: ""
        MessageAlertDialog.show(
            this,
            title = "充值说明",
            content = payInstructions,
            gravity = Gravity.NO_GRAVITY
        )
    }

    private fun showCustomServiceDialog() {
        // Centred, unlike the multi-line notes and fee dialogs, which use NO_GRAVITY.
        val serviceHotline = ConfigRepo.config.serviceHotline ?: ""
        MessageAlertDialog.show(
            this,
            title = "客服电话",
            content = serviceHotline,
            gravity = Gravity.CENTER
        )
    }

    private fun toPay(it: CreateOrderDTO) {
        // A null orderInfo returns without starting payment and without any message.
        val orderInfo = it.orderInfo ?: return
        val payManager = PayManager()
        payManager.aliPay(orderInfo, object : PayCallback {
            override fun onPay(type: PayMethod, code: Int, result: Any?) {
                LogUtils.d("code $code", result?.toString())
                // Codes 1000 and 1002 both show the retry toast, and 1001 starts order polling.
                // Any other code is only logged.
                when (code) {
                    1000 -> {
                        showToast("支付失败，请重新支付")
                    }
                    1002 -> {
                        showToast("支付失败，请重新支付")
                    }
                    1001 -> {
                        // The dialog may be null, so both callbacks dismiss it through a safe
                        // call. Inside onPay, it.id is the order's id, because it refers to
                        // toPay's parameter.
                        val dialog = RotateLoading.getDialog(this@InvestCoinActivity)
                        dialog?.show()
                        vm.startCheckOrderLooper(
                            it.id,
                            SoftConsumer({
                                dialog?.doDismiss()
                                showToast("支付成功")
                            }, true),
                            SoftConsumer({
                                dialog?.doDismiss()
                                showToast("当前网络不佳，请网络稳定后查询余额")
                            }, true)
                        )
                    }
                }
            }
        }, this)
    }

    private fun showErrorLayout() {
        binding.statusView.setStatus(IStatus.ERROR, object : IViewRender {
            override fun render(view: View) {
                // The cast relies on the layout registered in initStatusView, and a different root
                // view would throw ClassCastException.
                val errorView = view as CommonErrorPlaceholderView
                errorView.showNetworkError()

                errorView.onRetryClick {
                    // Retry calls getList with 1000, whereas initData calls it with no argument.
                    vm.getList(1000)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the order polling started in toPay, so it does not keep running after the activity
        // is destroyed.
        vm.stopCheckOrderLooper()
    }

    companion object {
        const val PATH = "/invest/coin"

        const val KEY_SHOW_POP = "KEY_SHOW_POP"
        const val SP_FEE = "SP_FEE"

        /**
         * Opens this screen through DRouter, using PATH.
         */
        fun route(ctx: Context) {
            DRouter.build(PATH).start(ctx)
        }
    }

}
