package cn.dralatia.filoink.baselib.dto.order

import java.math.BigDecimal

/**
 * Only logType, logTypeDesc and name are non-null; cost, time and the rest may be missing.
 */
data class ConsumeItemListDTO(
    val consumeDesc: String?,//消费描述
    val cost: BigDecimal?,//消费币数量
    val createTime: Long?,//交易时间
    val logNo: String?,//会话号
    val logType: Int,//消费类型
    val logTypeDesc: String,//财务流水名称
    val operator: String?,//设备号
    val name:String//服务名称
)
