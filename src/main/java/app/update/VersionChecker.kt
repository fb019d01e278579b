package app.update

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.bellerio.common.config.AppConfig
import app.http.observer.ApiResultObserver
import app.image.VersionUtils
import app.rx.transform.RxTransformers
import app.ui.dialog.UpdateDialog
import app.update.mvp.BasePresenter
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.VersionInfoModel
import com.bellerio.common.model.VersionModel
import com.bellerio.common.subscribe.CommonSubscribe
import com.bellerio.common.utils.helper.AccountHelper

class VersionChecker : BasePresenter() {

    /**
     * Both read and write storage must be granted. If either is missing, the view is asked to
     * request permission again.
     */
    override fun checkStoragePermission() {

        if (ContextCompat.checkSelfPermission(context()!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context()!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // A user status of "3" switches the view to forced update. Any other status checks
            // the version.
            if ("3" == AccountHelper.getUserStatus()) {
                view()?.setForceUpdate(true)
            } else {
                checkVersion()
            }

        } else {
            view()?.requestStoragePermission()
        }
    }

    fun checkVersion() {
        // The installed versionName is sent as the "version" parameter. Loading is shown in
        // onStart and hidden in onComplete.
        addDisposable(CommonSubscribe.getVersion(HttpParams().append("version", AppConfig.versionName).map)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<VersionModel>() {
                override fun onStart() {
                    super.onStart()
                    view()?.showLoading()
                }

                override fun onSuccess(result: VersionModel?) {
                    super.onSuccess(result)

                    // 版本信息
                    val info: VersionInfoModel = result?.newInfo ?: return
                    // A null result or null newInfo returns before this point, so no dialog
                    // appears. hasNew stays false if either version string is null or the
                    // comparison throws, which also means no dialog. Any "v" or "V" is stripped
                    // from the server version, and the versions compare part by part, so
                    // "v1.3.0" is newer than "1.2.10".
                    var hasNew = false
                    try {
                        // 新版本号
                        val newVersion: String = info.current_version!!
                            .replace("v", "")
                            .replace("V", "")

                        // 当期版本号
                        val oldVersion: String = AppConfig.versionName!!

                        // 判断是否有新版本
                        hasNew = VersionUtils.isNewerVersion(newVersion, oldVersion)
                    } catch (e: Exception) {
                    }

                    if (hasNew) {
                        UpdateDialog.create(context())
                            .setUpdateInfo(activity(), info)
                            .show()
                    }
                }

                override fun onFailure(t: Throwable?, error: String?) {
                    super.onFailure(t, error)

                    // Only the error text is passed on here. The Throwable is not forwarded.
                    PageHandler.doResponse(error)
                }

                override fun onComplete() {
                    super.onComplete()
                    view()?.hideLoading()
                }
            })
        )
    }
}
