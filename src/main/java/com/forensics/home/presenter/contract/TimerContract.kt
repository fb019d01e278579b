/*
 * Splits timed audio recording into a view and a presenter. The presenter sends timer reports
 * through startTimer and asks for a location fix. The view learns from showCountdown or setState
 * whether recording may continue, and receives each fix in showLocation.
 */
package com.forensics.home.presenter.contract

import app.mvp.base.BasePresenter
import app.mvp.base.BaseView
import com.amap.api.location.AMapLocation

/**
 * Audio recording: the time reports decide whether recording may start or go on.
 */
interface TimerContract {

    interface View : BaseView {
        /** The points last (200 or 1001): recording starts or goes on. */
        fun showCountdown()

        /** 1000 when the points ran out, 0 for another code, -1 without a reply. */
        fun setState(code: Int)

        fun showLocation(model: AMapLocation)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun startTimer(isFirst: Boolean, timerCount: String?)

        abstract fun requestLocation()
    }
}
