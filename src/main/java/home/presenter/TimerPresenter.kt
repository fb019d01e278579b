/*
 * Reports elapsed recording time to the server and relays location updates to the view. startTimer
 * sends timeLength and a fixed appType, then maps the response code to a countdown, a view state,
 * a logout or a message. isToast persists across calls, so the timeout warning is shown once until
 * some other path resets it. requestLocation registers a callback with the LocationFactory
 * instance, and that callback forwards each AMapLocation it receives to showLocation.
 */
package home.presenter

import com.amap.api.location.AMapLocation
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.subscribe.HomeSubscribe
import com.bellerio.map.utils.LocationFactory
import app.http.observer.GsonObserver
import app.rx.transform.RxTransformers
import com.forensics.home.presenter.contract.TimerContract
import map.geo.LocationCallback

class TimerPresenter : TimerContract.Presenter() {

    /**
     * Set to true after the code-1001 warning has been shown. The 1000, unrecognized-code and
     * null-response paths clear it, but 200 and 408 leave it unchanged, so a later 1001 warns
     * again only after one of those resets.
     */
    private var isToast = false

    /**
     * 上报取证时长。
     */
    override fun startTimer(isFirst: Boolean, timerCount: String?) {
        val params = HttpParams()
            .append("timeLength", if (isFirst) "0" else timerCount)
            .append("appType", "2")
            .map
        addDisposable(HomeSubscribe.subscribeTimer(params)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : GsonObserver<ApiResponse<Any>>() {

                override fun onResult(response: ApiResponse<Any>?, e: Throwable?) {
                    super.onResult(response, e)
                    if (response != null) {
                        when (response.code) {
                            200 -> view?.showCountdown()
                            1000 -> {
                                PageHandler.doResponse("账户积分不足")
                                isToast = false
                                view?.setState(1000)
                            }
                            1001 -> {
                                if (!isToast) {
                                    isToast = true
                                    PageHandler.doResponse("取证即将超时，5分钟后自动结束录制")
                                }
                                view?.showCountdown()
                            }
                            408 -> {
                                AccountHelper.logout()
                            }
                            else -> {
                                PageHandler.doResponse(response.msg)
                                isToast = false
                                view?.setState(0)
                            }
                        }
                    } else {
                        // A null response sets state -1, distinct from the 0 used for unrecognized
                        // codes and the 1000 used for code 1000.
                        isToast = false
                        view?.setState(-1)
                    }
                }
            }))
    }

    /**
     * 请求定位信息。
     */
    override fun requestLocation() {
        LocationFactory.getInstance().addListener(object : LocationCallback() {

            override fun onLocation(model: AMapLocation) {
                super.onLocation(model)
                view?.showLocation(model)
            }
        })
    }
}
