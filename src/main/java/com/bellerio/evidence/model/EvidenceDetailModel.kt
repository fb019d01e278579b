package com.bellerio.evidence.model

/**
 * A record in full: times are "yyyy-MM-dd HH:mm:ss", duration in seconds, fileSize in bytes,
 * hash the SHA-256 of the file; status "0" uploaded, "1" frozen (certified).
 */
class EvidenceDetailModel(
    val baoquan: String?,
    val title: String?,
    val appType: String?,
    val saveTime: String?,
    val fileName: String?,
    val fileSize: String?,
    val hash: String?,
    val address: String?,
    val startTime: String?,
    val endTime: String?,
    val duration: String?,
    val status: String?
)
