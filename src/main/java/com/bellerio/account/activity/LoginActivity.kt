package com.bellerio.account.activity

import android.view.View
import app.account.contract.LoginContract
import app.account.presenter.LoginPresenter
import app.account.ui.PasswordVisibility
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.R
import com.bellerio.account.databinding.ActivityLoginBinding
import com.bellerio.common.base.BaseTitleActivity

/**
 * Log in by password, or by an SMS code once the switch shows the code form.
 */
@Route(path = "/account/LoginActivity")
class LoginActivity : BaseTitleActivity<ActivityLoginBinding>(), View.OnClickListener, LoginContract.LoginView {
    private val presenter by lazy { createPresenter(LoginPresenter::class.java) }

    // 验证码登录
    private var byCode = false

    // 密码明文显示
    private var passwordShown = false

    // 最近一次发送验证码的token
    private var smsToken: String? = null

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setLeftIcon(R.drawable.ic_close2)
            .setTitle("")
            .showBackButton()
    }

    override fun initListener() {
        super.initListener()
        setOnClickListeners(this, binding.tvCode, binding.ivEye, binding.tvSwitch,
            binding.btnLogin, binding.tvRegister, binding.tvReset)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_code -> presenter.sendSmsCode(textOf(binding.etMobile))
            R.id.iv_eye -> passwordShown =
                PasswordVisibility.togglePasswordVisibility(passwordShown, binding.etPassword, binding.ivEye)
            R.id.tv_switch -> {
                byCode = !byCode
                if (byCode) {
                    hideViews(binding.llPassword)
                    showViews(binding.llCode)
                } else {
                    hideViews(binding.llCode)
                    showViews(binding.llPassword)
                }
                binding.tvSwitch.text = if (byCode) "密码登录" else "验证码登录"
            }
            R.id.btn_login -> if (byCode) {
                presenter.loginBySms(textOf(binding.etMobile), textOf(binding.etCode), smsToken)
            } else {
                presenter.loginByPassword(textOf(binding.etMobile), textOf(binding.etPassword))
            }
            // The register page opens the login page again when it is done.
            R.id.tv_register -> navigate("/account/RegisterActivity")?.finish()
            R.id.tv_reset -> navigate("/account/ResetPasswordActivity")
        }
    }

    /**
     * LoginPresenter reports a sent code here, with the token that login by code sends back.
     */
    override fun onSmsSent(token: String?) {
        smsToken = token
        binding.tvCode.startCountDown()
    }
}
