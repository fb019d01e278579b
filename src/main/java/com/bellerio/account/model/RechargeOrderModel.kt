package com.bellerio.account.model

/**
 * payType "2" is Alipay, any other WeChat; status "0" unpaid, "1" paid, "2" cancelled.
 */
class RechargeOrderModel(
    val orderNo: String?,
    val payType: String?,
    val points: String?,
    val money: String?,
    val status: String?,
    val createTime: String?
)
