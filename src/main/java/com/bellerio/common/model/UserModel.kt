/*
 * User id, token and two status strings, each nullable.
 */
package com.bellerio.common.model

class UserModel {
    var userId: String? = null
    var token: String? = null
    var status: String? = null
    var userStatus: String? = null
}
