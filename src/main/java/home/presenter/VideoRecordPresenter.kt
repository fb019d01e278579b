/*
 * Mirrors the audio presenter for video recording: it reports elapsed time with appType "3" and
 * maps each reply code to onFinish, onError or logout. A first call sends timeLength "0", and
 * later calls send the caller's count. The isToast flag persists across calls and limits the 1001
 * notice to one display until an error path resets it. requestLocation passes fixes from the
 * shared LocationFactory on to the view.
 */
package home.presenter

import app.http.observer.GsonObserver
import app.rx.transform.RxTransformers
import com.amap.api.location.AMapLocation
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.subscribe.HomeSubscribe
import com.bellerio.map.utils.LocationFactory
import home.presenter.contract.VideoRecordContract
import map.geo.LocationCallback

class VideoRecordPresenter : VideoRecordContract.VideoRecordPresenterBase() {

    /**
     * Remembers that the 1001 notice has been shown; each onError branch sets it back to false.
     */
    private var isToast = false

    override fun subscribeTimer(isFirst: Boolean, timerCount: String?) {
        addDisposable(
            HomeSubscribe
                .subscribeTimer(HttpParams().append("timeLength", if (isFirst) "0" else timerCount)
                    .append("appType", "3").map)
                .compose(RxTransformers.getTransformer())
                .subscribeWith(object : GsonObserver<ApiResponse<Any>>() {
                    override fun onResult(response: ApiResponse<Any>?, e: Throwable?) {
                        // The base GsonObserver handling runs before the reply code is inspected.
                        super.onResult(response, e)
                        if (response != null) {
                            when (response.code) {
                                200 -> {
                                    view?.onFinish()
                                }
                                // On 408 the account is logged out and no view method is called.
                                408 -> AccountHelper.logout()
                                1000 -> {
                                    PageHandler.doResponse("账户积分不足")
                                    isToast = false
                                    view?.onError(1000)
                                }
                                1001 -> {
                                    // Only the first of several consecutive 1001 replies shows the
                                    // message, while onFinish is still called on each reply.
                                    if (!isToast) {
                                        isToast = true
                                        PageHandler.doResponse("取证即将超时，5分钟后自动结束录制")
                                    }
                                    view?.onFinish()
                                }
                                else -> {
                                    PageHandler.doResponse(response.msg)
                                    isToast = false
                                    // Any code not matched above shows the server's own msg text
                                    // and reports 0, whereas a null response reports -1.
                                    view?.onError(0)
                                }
                            }
                        } else {
                            isToast = false
                            view?.onError(-1)
                        }
                    }
                })
        )
    }

    override fun requestLocation() {
        LocationFactory.getInstance().addListener(object : LocationCallback() {
            override fun onLocation(model: AMapLocation) {
                super.onLocation(model)
                view?.onLocation(model)
            }
        })
    }
}
