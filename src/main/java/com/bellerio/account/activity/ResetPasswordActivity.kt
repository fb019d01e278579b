/*
 * Drives a password-reset screen with four inputs: mobile number, SMS code, new password and its
 * repeat. Tapping the code view asks the presenter to send an SMS for the entered mobile. Tapping
 * reset passes all four inputs, plus the token held in smsToken, to the presenter. smsToken is
 * filled only by onSmsTokenReceived, which also starts the code view's countdown.
 */
package com.bellerio.account.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityResetPasswordBinding
import com.bellerio.common.base.BaseTitleActivity
import app.module.account.R
import app.account.presenter.ResetPasswordPresenter
import app.account.contract.ResetPasswordContract
import com.bellerio.core.widget.text.SimpleTextWatcher

/**
 * description：重置密码
 */
@Route(path = "/account/ResetPasswordActivity")
class ResetPasswordActivity : BaseTitleActivity<ActivityResetPasswordBinding>(), ResetPasswordContract.View,
    View.OnClickListener {

    /**
     * Lazy, so the presenter is only created on the first click that uses it.
     */
    private val presenter by lazy { createPresenter(ResetPasswordPresenter::class.java) }

    // 重置密码的短信token
    private var smsToken: String? = null

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setLeftIcon(R.drawable.ic_close2)
            .setTitle("")
            .showBackButton()
    }

    override fun initListener() {
        super.initListener()
        setOnClickListeners(this, binding.tvCode, binding.btnReset)

        addTextChangedListeners(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Runs on every edit to any of the four fields, so the button is disabled whenever
                // anyEmpty reports an empty field.
                binding.btnReset.isEnabled = !anyEmpty<Any>(
                    textOf(binding.etMobile),
                    textOf(binding.etCode),
                    textOf(binding.etPassword),
                    textOf(binding.etPassword2)
                )
            }
        }, binding.etMobile, binding.etCode, binding.etPassword, binding.etPassword2)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_code -> presenter.sendResetSmsCode(textOf(binding.etMobile))
            // smsToken is still null here if no token has arrived yet.
            R.id.btn_reset -> presenter.resetPassword(textOf(binding.etMobile),
                textOf(binding.etCode), smsToken, textOf(binding.etPassword), textOf(binding.etPassword2))
        }
    }

    override fun onSmsTokenReceived(token: String?) {
        // A null token is stored as is, replacing any earlier token.
        this.smsToken = token
        binding.tvCode.startCountDown()
    }
}
