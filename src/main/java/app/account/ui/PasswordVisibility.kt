/*
 * Switches a password field between masked and plain text and runs a per-second countdown on a
 * resend-code label. The toggle keeps no state: the caller stores the returned flag and passes it
 * back on the next tap. The object holds one timer reference, set by startCountdown and cleared by
 * cancelCountdown.
 */
package app.account.ui

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.account.R

@SuppressLint("SetTextI18n")
object PasswordVisibility {

    private var countDownTimer: CountDownTimer? = null

    fun togglePasswordVisibility(
        isDisplay: Boolean,
        editText: EditText,
        imageView: ImageView
    ): Boolean {
        // isDisplay is the current state, so false means the text is hidden now and gets shown.
        if (!isDisplay) { //show password
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            try {
                // Puts the cursor back at the end of the text after the transformation changes.
                editText.setSelection(editText.text.length)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            imageView.setBackgroundResource(R.drawable.ic_text_show)
        } else {// hide password
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            try {
                editText.setSelection(editText.text.length)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            imageView.setBackgroundResource(R.drawable.ic_text_hide)
        }
        editText.postInvalidate()
        return !isDisplay
    }

    fun startCountdown(text: TextView, millis: Long) {
        // The argument is counted in seconds: 60 gives a 60 000 ms countdown that ticks every 1000
        // ms.
        val timer = CodeCountDownTimer(text, millis, millis * 1000, 1000)
        timer.start()

        countDownTimer = timer
    }

    fun cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    private class CodeCountDownTimer(
        private val textView: TextView,
        private val millis: Long,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // The label stays disabled for the whole run, and onFinish enables it again.
            textView.isEnabled = false
            // Shows whole seconds left, so 59 400 ms remaining shows 59.
            textView.text = "已发送 ${millisUntilFinished / 1000} S"
        }

        override fun onFinish() {
            textView.isEnabled = true
            textView.text = "重发验证码"
        }
    }
}
