package cn.dralatia.filoink.baselib.dto.order

import java.math.BigDecimal

//订单列表实体
data class OrderGoodsListItem (
        //活动价
        val activityPrice : BigDecimal?,
        //商品ID
        val id : Long,
        //商品类型
        val goodsType : Long,
        //市场原价
        val originalPrice : BigDecimal?,
        //单个商品数量
        val singleProductNum : Long,
        //活动ID
        val activityId : Int?,
        //活动说明
        val activityRemark : String?
)
