package com.bellerio.account.model

/**
 * An Alipay recharge order: sign is the order string handed to Alipay.
 */
class RechargeAddModel(val orderNo: String?, val sign: String?)
