package app.update.mvp

import android.app.Activity
import android.content.Context
import app.mvp.base.BaseView

/**
 * The version check's presenter base: its page, reached through functions.
 */
abstract class BasePresenter : app.mvp.base.BasePresenter<BasePresenter.View>() {

    interface View : BaseView {
        fun setForceUpdate(force: Boolean)

        fun requestStoragePermission()
    }

    fun view(): View? = view

    fun context(): Context? = context

    fun activity(): Activity? = activity

    abstract fun checkStoragePermission()
}
