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
import evidence.contract.PageListContract
import util.handler.MainHandler
import java.util.Timer
import java.util.TimerTask

/**
 * Each request is added as a disposable so the base presenter can release it.
 */
class EvidenceListPresenter : PageListContract.PageListPresenter() {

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
                        // request is still pending. Each call creates its own Timer, which fires
                        // once and then ends.
                        if (appType != "拍照取证" && appType != "录音取证") {
                            val timer = Timer()
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    timer.cancel()
                                    // TimerTask runs on the Timer's thread, so hideLoading is
                                    // posted to the main looper.
                                    MainHandler(Looper.getMainLooper()).post {
                                        view?.hideLoading()
                                    }
                                }

                            }, 6000)

                        }
                    }

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)
                        // Failures go to PageHandler, not to view.
                        PageHandler.doResponse(message)
                    }

                    override fun onSuccess(t: EvidenceDetailModel?) {
                        super.onSuccess(t)
                        // The detail screen receives the baoquan as requestId. The fetched model
                        // is not passed to it.
                        view?.navigate("/evidence/EvidenceDetailActivity",
                            PageParams().append("requestId", baoquan))
                    }

                    override fun onComplete() {
                        super.onComplete()

                        // This may follow the timed dismiss, so hideLoading can run twice for
                        // one request.
                        view?.hideLoading()
                    }
                })
        )

    }

    /**
     * The page number comes from pageList and type selects the category. Failures reach
     * view.showError.
     */
    override fun showPages(pageList: PageList, type: String) {
        addDisposable(
            EvidenceSubscribe
                .evidenceList(
                    HttpParams()
                        .append("page", pageList.page.toString())
                        .append("type", type)
                        .map
                )
                .compose(RxTransformers.getTransformer())
                .subscribeWith(object : ApiResultObserver<PageModel<EvidenceModel>>() {

                    override fun onFailure(e: Throwable?, message: String?) {
                        super.onFailure(e, message)

                        view?.showError(e, message)
                    }

                    override fun onSuccess(t: PageModel<EvidenceModel>?) {
                        super.onSuccess(t)
                        view?.showPage(t)
                    }
                })
        )
    }
}
