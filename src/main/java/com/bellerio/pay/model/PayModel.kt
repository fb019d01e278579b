package com.bellerio.pay.model

/**
 * Payment data for an existing order: sign alone is Alipay's order string; WeChat uses all five.
 */
class PayModel(
    val partnerid: String?,
    val prepayid: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
