package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.model.ImageInfoModel

interface RealNameAuthContract {
    interface View : BaseView {
        fun onSubmitSuccess()

        /**
         * [index] is the photo's slot: 0 the front, 1 the back, 2 the hand-held photo.
         */
        fun onImageUploaded(index: Int, model: ImageInfoModel?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun submitAuth(userName: String, sex: String, idCard: String, address: String, imgUrlList: ArrayList<String>)
        abstract fun uploadImage(index: Int, path: String)
    }
}
