/*
 * Links a presenter that uploads an image from a file path to a view that receives the resulting
 * image info, which may be null.
 */
package app.account.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.bellerio.common.model.ImageInfoModel

interface ImageContract {
    interface View : BaseView {
        fun onImageUploaded(data: ImageInfoModel?)
    }

    abstract class ImagePresenter : BasePresenter<View>() {
        abstract fun uploadImage(path: String)
    }
}
