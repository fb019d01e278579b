package app.permission.request

interface PermissionCallback {
    fun onResult(result: Boolean)
}
