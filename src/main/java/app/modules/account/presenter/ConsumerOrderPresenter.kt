package app.modules.account.presenter

import app.account.contract.ConsumerOrderContract
import app.http.observer.ApiResultObserver
import app.rx.transform.RxTransformers
import com.bellerio.account.model.ConsumerOrderModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageList
import com.bellerio.common.http.repository.HttpParams
import com.bellerio.common.model.PageModel

class ConsumerOrderPresenter : ConsumerOrderContract.ConsumerOrderPresenter() {

    override fun loadConsumerOrders(pageList: PageList) {
        addDisposable(AccountSubscribe.getConsumerOrders(HttpParams()
            .append("page", pageList.page.toString())
            .map).compose(RxTransformers.getTransformer())
            .subscribeWith(object : ApiResultObserver<PageModel<ConsumerOrderModel>>() {

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    super.onFailure(throwable, msg)
                    view?.showError(throwable, msg)
                }

                override fun onSuccess(data: PageModel<ConsumerOrderModel>?) {
                    super.onSuccess(data)
                    view?.showConsumerOrders(data)
                }
            }))
    }
}
