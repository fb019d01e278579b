/*
 * Drives the keyword search screen with two requests: one loads a page of search results, and the
 * other fetches an evidence detail before opening its screen. Both go through EvidenceSubscribe
 * and the shared RxTransformers transformer, and each ApiResultObserver subscription is kept with
 * addDisposable. openDetail shows loading in onStart and may arm a 6000 ms timer that hides it. It
 * sends failures to PageHandler and navigates on success, passing baoquan as requestId.
 */
package evidence.presenter

import android.os.Looper
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.model.EvidenceModel
import com.bellerio.evidence.subscribe.EvidenceSubscribe
import evidence.contract.KeywordSearchContract
import util.handler.MainHandler
import java.util.Timer
import java.util.TimerTask

class EvidenceSearchPresenter : KeywordSearchContract.KeywordSearchPresenter() {
    /**
     * appType only decides whether the loading timer is armed, and baoquan is the only request
     * parameter.
     */
    override fun openDetail(baoquan: String?, appType: String?) {
        addDisposable(
            EvidenceSubscribe
                .detail(
                    HttpParams()
                        .append("baoquan", baoquan)
                        .map
                )
                .compose(RxTransformers.getTransformer())
                .subscribeWith(object : ApiResultObserver<EvidenceDetailModel>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoading()

                        // For any other appType, loading is hidden after 6000 ms even if the
                        // request has not finished. A new Timer is created on every call
                        // and ends after it fires.
                        if (appType != "拍照取证" && appType != "录音取证") {
                            val timer = Timer()
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    // Cancelling inside run discards the Timer after its single
                                    // task, so its background thread can end.
                                    timer.cancel()
                                    // hideLoading works on views, so it is handed to the main
                                    // looper instead of being called on the timer thread.
                                    MainHandler(Looper.getMainLooper()).post {
                                        view?.hideLoading()
                                    }
                                }

                            }, 6000)

                        }
                    }

                    // Detail failures go to PageHandler with the message and not to the view,
                    // unlike search failures.
                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(t: EvidenceDetailModel?) {
                        super.onSuccess(t)
                        // The fetched detail t is not used here. Only baoquan is forwarded, as
                        // requestId, so the detail screen works from that key.
                        view?.navigate("/evidence/EvidenceDetailActivity",
                            PageParams().append("requestId", baoquan))
                    }

                    override fun onComplete() {
                        super.onComplete()

                        // This can follow the timed dismiss, so hideLoading may be called
                        // twice.
                        view?.hideLoading()
                    }
                })
        )
    }

    /**
     * The type is always "0", the keyword is sent with it, and the page number comes from the
     * caller's PageList, which therefore controls paging.
     */
    override fun showSearchResults(pageList: PageList, keyword: String) {
        addDisposable(
            EvidenceSubscribe
                .evidenceList(
                    HttpParams()
                        .append("page", pageList.page.toString())
                        .append("type", "0")
                        .append("keyword", keyword)
                        .map
                )
                .compose(RxTransformers.getTransformer())
                .subscribeWith(object : ApiResultObserver<PageModel<EvidenceModel>>() {
                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)

                        // Search errors reach the view directly, so the screen can show its own
                        // error state.
                        view?.showError(e, message)
                    }

                    override fun onSuccess(t: PageModel<EvidenceModel>?) {
                        super.onSuccess(t)

                        // The result is passed on unchanged, even when t is null.
                        view?.showSearchPage(t)
                    }
                })
        )
    }
}
