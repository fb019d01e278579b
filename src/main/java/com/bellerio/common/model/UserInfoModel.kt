/*
 * A user profile with account, company, contact, bank and identity fields; all are nullable
 * strings that start null and stay so unless set.
 */
package com.bellerio.common.model

class UserInfoModel {
    var status: String? = null
    var userStatus: String? = null
    var userId: String? = null
    var points: String? = null
    var mobileReserve: String? = null
    var contactPhone: String? = null
    var contactName: String? = null
    var company: String? = null
    var taxNumber: String? = null
    var address: String? = null
    var legalName: String? = null
    var contactIdcard: String? = null
    var accountName: String? = null
    var accountBank: String? = null
    var accountNo: String? = null
    var license: String? = null
    var authorName: String? = null
    var authorSex: String? = null
    var authorBrith: String? = null
    var authorPhone: String? = null
    var authorIdcard: String? = null
    var file: String? = null
    var legalPerson: String? = null
    var authorFront: String? = null
    var authorBack: String? = null
    var userName: String? = null
    var authorHand: String? = null
}
