/*
 * Payment methods, each pairing a numeric code starting at 5 with a display label.
 */
package cn.dralatia.filoink.baselib.constants.order

enum class PayMethod(val type: Int, val desc: String) {
    ALI_PAY(5, "支付宝"),
    BACK_INVEST(6, "后台充值-普通额度"),
    BACK_TEMP(7, "后台充值-临时额度"),
    ALI_PAY_APP(8, "支付宝APP"),// app
}
