/*
 * A TextView whose countdown runs in PasswordVisibility: startCountDown passes the view and 60,
 * and detaching from the window calls cancelCountdown so no countdown outlives the view.
 */
package com.bellerio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.account.ui.PasswordVisibility

/**
 * The send-code button: after a send it counts down 60 seconds, disabled until the end.
 */
class TimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    fun startCountDown() {
        PasswordVisibility.startCountdown(this, 60)
    }

    override fun onDetachedFromWindow() {
        PasswordVisibility.cancelCountdown()
        super.onDetachedFromWindow()
    }
}
