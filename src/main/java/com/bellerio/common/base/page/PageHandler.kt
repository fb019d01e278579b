package com.bellerio.common.base.page

import android.text.TextUtils
import android.widget.Toast
import com.bellerio.common.BaseApplication

/**
 * Reports what a request answered where no screen handles it itself.
 */
object PageHandler {

    /**
     * Shows the message as a toast; an empty one shows nothing.
     */
    @JvmStatic
    fun doResponse(shape: String?) {
        val context = BaseApplication.application ?: return
        if (!TextUtils.isEmpty(shape)) {
            Toast.makeText(context, shape, Toast.LENGTH_SHORT).show()
        }
    }
}
