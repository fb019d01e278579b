/*
 * Carries a bus action string with optional Bundle extras; the string and boolean constructors
 * store their single value under the action itself as key, which the getters read back.
 */
package com.bellerio.common.bus

import android.os.Bundle

class RxEvent(val action: String) {
    private var args: Bundle? = null

    fun getBundleExtras(): Bundle? {
        return args
    }

    fun getStringExtra(): String {
        return if (args != null && args != null) {
            args!!.getString(action) ?: ""
        } else {
            ""
        }
    }

    constructor(action: String, args: Bundle) : this(action) {
        this.args = args
    }

    constructor(action: String, value: String) : this(action) {
        args = args ?: Bundle()
        args?.putString(action, value)
    }

    constructor(action: String, value: Boolean) : this(action) {
        args = args ?: Bundle()
        args?.putBoolean(action, value)
    }

    /**
     * Falls back to defaultValue both when there is no Bundle and when the key is absent.
     */
    fun getBooleanExtra(defaultValue: Boolean): Boolean {
        return if (args != null) {
            args!!.getBoolean(action, defaultValue)
        } else {
            defaultValue
        }
    }

}
