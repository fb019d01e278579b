/*
 * Collects route extras in a Bundle through chained append calls.
 */
package com.bellerio.common.base.page

import android.os.Bundle
import java.io.Serializable

/**
 * Extras of a page route; "requestCode" (Int) opens the page for a result.
 */
class PageParams {
    val bundle = Bundle()

    fun append(key: String, value: Any?): PageParams {
        // Order matters: String, Int, Long and Boolean are Serializable too and must match first;
        // any other value that is not Serializable is dropped without an error.
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            null -> bundle.putString(key, null)
        }
        return this
    }
}
