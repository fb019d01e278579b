package com.bellerio.account.model

/**
 * Points spent on one capture: appType names the kind, timeLength is in seconds.
 */
class ConsumerOrderModel(
    val orderNo: String?,
    val appType: String?,
    val timeLength: String?,
    val points: String?,
    val createTime: String?
)
