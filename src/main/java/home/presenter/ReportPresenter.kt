/*
 * Sends user feedback: submitReport packs the type and content together with the app version name
 * and device brand into HttpParams, posts them through HomeSubscribe.submitFeedback, and reports
 * the outcome back through the view.
 */
package home.presenter

import android.os.Build
import com.bellerio.common.config.AppConfig
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.home.presenter.contract.ReportContract
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.home.subscribe.HomeSubscribe

class ReportPresenter : ReportContract.Presenter() {

    /**
     * 提交反馈
     */
    override fun submitReport(type: String, content: String) {
        val params = HttpParams()
            .append("content", content)
            .append("type", type)
            .append("version", AppConfig.versionName)
            .append("mobileName", Build.BRAND)
            .map
        // The observer shows loading on start and hides it on completion. A failure goes to
        // PageHandler with the server message, and a success calls onSubmitSuccess.
        addDisposable(HomeSubscribe.submitFeedback(params)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<Any>() {

                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    PageHandler.doResponse(msg)
                }

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    view?.onSubmitSuccess()
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            }))
    }
}
