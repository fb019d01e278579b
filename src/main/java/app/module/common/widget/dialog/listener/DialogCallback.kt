package app.module.common.widget.dialog.listener

interface DialogCallback {
    fun onConfirm()

    fun onCancel()
}
