package cn.dralatia.filoink.baselib.dto.order

import java.math.BigDecimal

//创建订单 返回订单对象
data class CreateOrderDTO (
        //订单ID
        val id : Long?,
        //订单编号
        val orderInfo : String?,
        //付款剩余秒数
        val payLastSeconds : Long?,
        //支付总金额
        val totalAmount : BigDecimal?
)
