/*
 * Checks and requests Android runtime permissions for the location, camera, microphone and storage
 * groups, and reports a single boolean to a callback. A caller gets an instance from with, stores
 * a callback and the denied-handling flag through withCallback, then calls request or requestAll.
 * Below Android 6.0, or when every group is already granted, true is reported at once, so a
 * callback set after request misses that result. Otherwise AndPermission runs the request, and its
 * granted or denied action reports the outcome; a denial can also open a dialog leading to the
 * app's settings page.
 */
package app.permission.request

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.R
import androidx.core.content.ContextCompat
import app.module.common.widget.dialog.DialogHelper
import app.module.common.widget.dialog.listener.DialogCallback
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import java.lang.ref.WeakReference
import java.text.MessageFormat

/**
 * Permission requester by permission group.
 */
class PermissionRequester(context: Context) {
    /**
     * A weak reference does not keep the context from being collected; the checks below
     * dereference it with !!, so they throw if it is gone.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    private var callback: PermissionCallback? = null
    /**
     * Whether a denial may end in the settings dialog; starts true and is replaced by
     * withCallback.
     */
    private var denied = true
    /**
     * Order matters: hasAllPermissions treats index 0 as location, and the denied handler maps
     * indices 0 to 3 onto the location, camera, microphone and storage labels.
     */
    private val permissionGroup = arrayOf(
        Permission.Group.LOCATION,
        Permission.Group.CAMERA,
        Permission.Group.MICROPHONE,
        Permission.Group.STORAGE
    )

    companion object {
        @JvmStatic
        fun with(context: Context?): PermissionRequester {
            // A null context fails here with a NullPointerException instead of later.
            return PermissionRequester(context!!)
        }
    }

    /**
     * Covers every group in permissionGroup, not only the groups passed to request, so
     * request(CAMERA) still goes to the library while storage is missing. Index 0 sets the first
     * value from hasLocationPermission; later groups can only turn it false.
     */
    private fun hasAllPermissions(): Boolean {
        var result = true
        for (i in permissionGroup.indices)
            if (i == 0)
                result = hasLocationPermission()
            else
                for (j in permissionGroup[i].indices)
                    if (ContextCompat.checkSelfPermission(weakContext.get()!!, permissionGroup[i][j]) != PackageManager.PERMISSION_GRANTED)
                        result = false
        return result
    }

    /**
     * Checks[ContextCompat.checkSelfPermission] the location permissions.
     *
     * @return fine and coarse location permissions are both allowed.
     */
    fun hasLocationPermission(): Boolean {
        // Both fine and coarse must be granted for true.
        val fineGranted = ContextCompat.checkSelfPermission(weakContext.get()!!, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
        return ContextCompat.checkSelfPermission(weakContext.get()!!, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && fineGranted
    }

    /**
     * Request all permissions[permissionGroup] at once.
     *
     * @see request
     */
    fun requestAll(): PermissionRequester {
        // The spread passes the four group arrays as the vararg.
        return request(*permissionGroup)
    }

    /**
     * Handling permission requests.
     * <br></br>If the permissions are granted, [PermissionCallback.onResult] gets `true`,
     * <br>otherwise it gets `false`; with [denied] handling on, a dialog may lead the user to the app's settings page.
     *
     * @param groups permission groups to be requested.
     */
    fun request(vararg groups: Array<String>): PermissionRequester {
        // Runtime permissions start at API 23; below it the else branch reports true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (hasAllPermissions())
                callback?.onResult(true)
            else
                AndPermission.with(weakContext.get())
                    .runtime()
                    .permission(*groups)
                    .onGranted(object : Action<List<String>> {
                        override fun onAction(permissions: List<String>) {
                            callback?.onResult(true)
                        }
                    })
                    .onDenied(object : Action<List<String>> {
                        override fun onAction(permissions: List<String>) {
                            // On Android 10+, a single denied location permission still counts as granted
                            // when both fine and coarse location are granted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasLocationPermission() && permissions.size == 1 && Permission.Group.LOCATION.asList().contains(permissions[0]))
                                callback?.onResult(true)
                            else {
                                callback?.onResult(false)
                                if (denied) {
                                    // Only the first denied permission picks the label. For
                                    // example, denied [CAMERA, RECORD_AUDIO] gives index 1 and the
                                    // camera label; a permission found in no group keeps index 0,
                                    // the location label.
                                    var index = 0
                                    for (i in permissionGroup.indices)
                                        if (permissionGroup[i].asList().contains(permissions[0])) {
                                            index = i
                                            break
                                        }
                                    // Null when the index has no label or the context has been
                                    // collected.
                                    val permissionHint: String? =
                                        when (index) {
                                            0 -> weakContext.get()?.getString(R.string.label_permissions_location)
                                            1 -> weakContext.get()?.getString(R.string.label_permissions_camera)
                                            2 -> weakContext.get()?.getString(R.string.label_permissions_microphone)
                                            3 -> weakContext.get()?.getString(R.string.label_permissions_storage)
                                            else -> null
                                        }
                                    // Offer to open the app's settings page so the user can grant them manually.
                                    if (AndPermission.hasAlwaysDeniedPermission(weakContext.get(), permissions))
                                        // Shown only when the library reports a permission in the
                                        // list as always denied; the hint is put into the dialog
                                        // text by MessageFormat.
                                        DialogHelper
                                            .create(weakContext.get())
                                            .setContent(
                                                weakContext.get()?.getString(R.string.label_dialog_title),
                                                MessageFormat.format(
                                                    weakContext.get()?.getString(R.string.label_dialog_permission),
                                                    permissionHint
                                                ),
                                                weakContext.get()?.getString(R.string.label_dialog_sure),
                                                weakContext.get()?.getString(R.string.label_dialog_cancel)
                                            ).setCallback(object : DialogCallback {
                                                override fun onConfirm() {
                                                    // Opens the system details page for this app's
                                                    // package, where permissions can be granted by hand.
                                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                        Uri.parse("package:${weakContext.get()?.packageName}"))
                                                    weakContext.get()?.startActivity(intent)
                                                }

                                                // Cancel does nothing more; false was already
                                                // delivered before the dialog.
                                                override fun onCancel() {}
                                            })
                                            .show()
                                }
                            }
                        }
                    })
                    .start()
        else callback?.onResult(true)
        // Returned for chaining; the request result arrives later through the callback, not
        // through this value.
        return this
    }

    /**
     * with a permission request callback method.
     *
     * @param onPermissionCallBack result callback method.
     * @param denied Whether to handle permanently canceled permissions.
     * @see PermissionCallback
     */
    fun withCallback(onPermissionCallBack: PermissionCallback, denied: Boolean = true): PermissionRequester {
        // Replaces any earlier callback; a request still in progress reports to this one, since
        // the field is read when the result arrives.
        callback = onPermissionCallBack
        this.denied = denied
        return this
    }
}
