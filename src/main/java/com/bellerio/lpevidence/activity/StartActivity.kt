/*
 * Launch screen: it hides the title bar, initializes evidence support and then requests every
 * permission. Whatever the permission outcome, a logged-in user is sent to the main page after one
 * second; otherwise the login and register buttons are shown. Those buttons open account pages
 * with request code 10000, and a result code of 10000 closes this screen.
 */
package com.bellerio.lpevidence.activity

import android.content.Intent
import android.os.Handler
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.base.page.PageParams
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.common.utils.helper.EvidenceHelper
import com.bellerio.lpevidence.R
import com.bellerio.lpevidence.databinding.ActivityStartBinding

import lib.app.common.core.router.RouterHelper
import com.bellerio.app.util.handler.WeakHandler
import app.permission.request.PermissionCallback
import app.permission.request.PermissionRequester

/**
 * 启动页，一般用于做初始化
 */
@Route(path = "/app/StartActivity")
class StartActivity : BaseActivity<ActivityStartBinding>(), View.OnClickListener
{
	// Created lazily on first use. The callback ignores the message's what value and always
	// navigates to the main page, then finishes this activity.
	private val weakHandler: WeakHandler by lazy {
		WeakHandler(Handler.Callback {
			RouterHelper.navigate(this@StartActivity, "/app/MainActivity").finish()
			false
		})
	}


	override fun initData()
	{
		super.initData()

		titleBar.hideTitleBar()
		EvidenceHelper.initialize()

		PermissionRequester.with(this)
			.withCallback(object : PermissionCallback
			{
				// The result flag is not read, so the branch depends only on login state.
				override fun onResult(result: Boolean)
				{
					if (AccountHelper.isLoggedIn())
					{
						weakHandler.sendEmptyMessageDelayed(0, 1000)
					}
					else
					{
						showViews(binding.llMethod)
					}
				}
			}, false)
			.requestAll()
	}

	override fun initListener()
	{
		super.initListener()

		setOnClickListeners(this, binding.btnLogin, binding.btnRegister)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
	{
		super.onActivityResult(requestCode, resultCode, data)
		// The same 10000 is passed as requestCode to the account pages below. Any result carrying
		// this code closes the launch screen.
		if (resultCode == 10000)
		{
			finish()
		}
	}

	override fun onClick(v: View?)
	{
		when (v?.id)
		{
			R.id.btn_login ->
			{
				navigate("/account/LoginActivity", PageParams().append("requestCode", 10000))
			}

			R.id.btn_register ->
			{
				navigate("/account/RegisterActivity", PageParams().append("requestCode", 10000))
			}
		}
	}
}
