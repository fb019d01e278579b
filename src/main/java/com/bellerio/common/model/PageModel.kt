package com.bellerio.common.model

/**
 * One page of a list: count is the total number of rows on the server.
 */
class PageModel<T>(val count: Int, val list: List<T>)
