package com.bellerio.common.http.repository

/**
 * The service's reply: code 200 is success, any other code a failure that msg describes.
 */
class ApiResponse<out T>(val code: Int, val msg: String?, val data: T)
