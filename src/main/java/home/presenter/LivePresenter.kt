/*
 * Drives the live-stream screen: one call posts a stream identifier to the server with a result
 * observer that does nothing, the other fetches a LiveModel and navigates to the streaming
 * activity with it. Both requests pass through RxTransformers.getTransformer and are registered
 * with addDisposable. loadLive also shows the view's loading indicator on start and hides it on
 * completion.
 */
package home.presenter

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.forensics.home.presenter.contract.LiveContract
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.home.model.LiveModel
import com.bellerio.home.subscribe.HomeSubscribe

class LivePresenter : LiveContract.Presenter() {

    /**
     * 提交直播流。
     */
    override fun playStream(stream: String?) {
        // Null or empty streams return before any params are built, so no request is sent for
        // them.
        if (TextUtils.isEmpty(stream))
            return
        val params = HttpParams().append("stream", stream).map
        addDisposable(HomeSubscribe.submitStream(params)
            .compose(RxTransformers.getTransformer())
            .subscribeWith(StreamSubscriber()))
    }

    /**
     * 请求直播信息。
     */
    override fun loadLive() {
        addDisposable(HomeSubscribe.getLive()
            .compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<LiveModel>() {

                override fun onStart() {
                    super.onStart()
                    view?.showLoading()
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    super.onFailure(e, msg)
                    PageHandler.doResponse(msg)
                }

                override fun onSuccess(model: LiveModel?) {
                    super.onSuccess(model)
                    // Navigation needs a non-null model to put into the bundle as a Serializable,
                    // so a null result falls back to PageHandler with an empty message.
                    if (model != null) {
                        // 跳转直播。
                        ARouter.getInstance().build("/home/YaseaActivity")
                            .withSerializable("bundleBean", model)
                            .navigation()
                    } else
                        PageHandler.doResponse("")
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.hideLoading()
                }
            }))
    }
}
