package app.core.common.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

/**
 * A modal dialog showing a message while work runs.
 */
class LoadingDialog(activity: Activity) : Dialog(activity) {
    private val messageView = TextView(activity).apply { setPadding(48, 48, 48, 48) }

    init {
        setContentView(messageView)
        setCancelable(false)
    }

    fun setMessage(message: String): LoadingDialog {
        messageView.text = message
        return this
    }
}
