/*
 * Splits video recording into a view and a presenter. The presenter sends timer reports through
 * subscribeTimer and fetches a location fix. The view hears through onFinish or onError whether
 * recording may go on, and receives each fix in onLocation.
 */
package home.presenter.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.amap.api.location.AMapLocation

/**
 * Video recording: the time reports decide whether recording may start or go on.
 */
interface VideoRecordContract {

    interface VideoRecordView : BaseView {
        /** The points last (200 or 1001). */
        fun onFinish()

        /** 1000 when the points ran out, 0 for another code, -1 without a reply. */
        fun onError(code: Int)

        fun onLocation(model: AMapLocation)
    }

    abstract class VideoRecordPresenterBase : BasePresenter<VideoRecordView>() {
        abstract fun subscribeTimer(isFirst: Boolean, timerCount: String?)

        abstract fun requestLocation()
    }
}
