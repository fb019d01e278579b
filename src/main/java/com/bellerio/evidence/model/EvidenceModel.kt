package com.bellerio.evidence.model

/**
 * One evidence record in a list: baoquan is its number, appType the kind ("拍照取证" ...).
 */
class EvidenceModel(val baoquan: String?, val title: String?, val appType: String?, val saveTime: String?)
