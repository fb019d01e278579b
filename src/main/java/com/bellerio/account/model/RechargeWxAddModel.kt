/*
 * Payload of addWxRecharge: the order number plus five nullable payment strings.
 */
package com.bellerio.account.model

class RechargeWxAddModel(
    val orderNo: String?,
    val partnerid: String?,
    val prepayid: String?,
    val noncestr: String?,
    val timestamp: String?,
    val sign: String?
)
