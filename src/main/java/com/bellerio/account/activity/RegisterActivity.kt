/*
 * Collects a mobile number, an SMS code and two password entries, and hands them to
 * RegisterPresenter. Sending a code stores the token the presenter returns through onSmsSent, and
 * that token is passed along with the registration request. The register button is enabled only
 * while all four fields are non-empty and the agreement box is checked, re-evaluated on every text
 * change and every toggle. The two policy links open web pages through WebActivity.
 */
package com.bellerio.account.activity

import android.text.TextUtils
import android.view.View
import app.modules.account.R
import app.account.presenter.RegisterPresenter
import app.account.contract.RegisterContract
import com.bellerio.core.widget.text.SimpleTextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityRegisterBinding
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageParams

@Route(path = "/account/RegisterActivity")
class RegisterActivity : BaseTitleActivity<ActivityRegisterBinding>(), View.OnClickListener, RegisterContract.RegisterView {
    /**
     * lazy defers creating the presenter until a click handler first uses it.
     */
    private val presenter by lazy { createPresenter(RegisterPresenter::class.java) }

    /**
     * Agreement checkbox state; it starts unchecked, so the register button stays disabled until
     * the user toggles it.
     */
    private var select: Boolean = false
    /**
     * Stays null until onSmsSent runs; if register is tapped before that, null is passed to the
     * presenter.
     */
    private var smsToken: String? = null

    /**
     * Fields are checked in order and the first empty one returns false; only when all four are
     * filled does the checkbox state decide. The two passwords are not compared here.
     */
    private fun isInputValid(): Boolean {
        return when {
            (TextUtils.isEmpty(textOf(binding.etMobile))) -> false
            (TextUtils.isEmpty(textOf(binding.etCode))) -> false
            (TextUtils.isEmpty(textOf(binding.etPassword))) -> false
            (TextUtils.isEmpty(textOf(binding.etPassword2))) -> false
            else -> select
        }
    }

    override fun initView() {
        super.initView()

        titleBuilder
            .setLeftIcon(R.drawable.ic_close2)
            .setTitle("")
            .showBackButton()


    }

    /**
     * The countdown starts only when the presenter calls back, not when the code button is tapped.
     */
    override fun onSmsSent(token: String?) {
        smsToken = token
        binding.tvCode.startCountDown()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_code -> {
                presenter.sendSmsCode(textOf(binding.etMobile))
            }
            R.id.tv_privacy_policy -> {
                navigate("/home/WebActivity", PageParams()
                    .append("pageTitle", "隐私政策")
                    .append("webUrl", "https://pcweb.example/mobileView/privacy"))
            }
            R.id.tv_platform_protocol -> {
                navigate("/home/WebActivity", PageParams()
                    .append("pageTitle", "服务协议")
                    .append("webUrl", "https://pcweb.example/mobileView/clause"))
            }
            R.id.ll_select -> {
                select = !select
                binding.ivSelect.setImageResource(if (select) R.drawable.ic_check_fill else R.drawable.ic_check_unfill)
                // Toggling must re-run validation itself, because the text watchers fire only on
                // text changes.
                binding.btnRegister.isEnabled = isInputValid()
            }
            R.id.btn_register -> {
                presenter.register(
                    textOf(binding.etMobile),
                    textOf(binding.etCode),
                    smsToken,
                    textOf(binding.etPassword),
                    textOf(binding.etPassword2)
                )
            }
        }
    }

    override fun initListener() {
        super.initListener()

        // Each listed view routes its clicks to onClick above; a view left out of this list never
        // reaches its when branch.
        setOnClickListeners(this, binding.tvCode, binding.tvPrivacyPolicy,
            binding.tvPlatformProtocol, binding.btnRegister, binding.llSelect)

        // One watcher is shared by all four fields, so a change in any of them recomputes the
        // button's enabled state.
        addTextChangedListeners(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                binding.btnRegister.isEnabled = isInputValid()
            }
        },
            binding.etMobile,
            binding.etCode,
            binding.etPassword,
            binding.etPassword2)
    }
}
