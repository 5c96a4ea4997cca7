package cn.dralatia.filoink.baselib.dto.order

//创建订单
data class OrderCreateReq(
        //商品 id
        val goodsId:Long,
        //购买数
        val buyNum:Long,
        //支付方式
        val payMethod:Int
)
