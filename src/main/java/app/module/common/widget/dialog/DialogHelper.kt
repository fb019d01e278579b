package app.module.common.widget.dialog

import android.app.AlertDialog
import android.content.Context
import app.module.common.widget.dialog.listener.DialogCallback

/**
 * A title, a message and a confirm button, with or without a cancel button; the callback hears which was tapped.
 */
class DialogHelper private constructor(context: Context?) {
    private val builder = AlertDialog.Builder(context)
    private var callback: DialogCallback? = null

    companion object {
        @JvmStatic
        fun create(context: Context?): DialogHelper = DialogHelper(context)
    }

    fun setCallback(callback: DialogCallback): DialogHelper {
        this.callback = callback
        return this
    }

    fun setContent(title: String?, content: String?, confirm: String?, cancel: String?): DialogHelper {
        return setContentCancelable(title, content, confirm, cancel, true)
    }

    fun setContentCancelable(title: String?, content: String?, confirm: String?, cancel: String?, cancelable: Boolean): DialogHelper {
        setConfirmOnly(title, content, confirm)
        builder.setNegativeButton(cancel) { _, _ -> callback?.onCancel() }
        builder.setCancelable(cancelable)
        return this
    }

    fun setConfirmOnly(title: String?, content: String?, confirm: String?): DialogHelper {
        builder.setTitle(title).setMessage(content).setCancelable(false)
        builder.setPositiveButton(confirm) { _, _ -> callback?.onConfirm() }
        return this
    }

    fun show() {
        builder.show()
    }
}
