package cn.dralatia.filoink.baselib.dto

//拨打电话参数
data class PhoneCallRecordDTO(
    val calledNumber: String,   //历史通话记录字段
    val callingNumber: String, //历史通话记录字段
)
