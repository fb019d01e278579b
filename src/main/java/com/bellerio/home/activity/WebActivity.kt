/*
 * Shows a web page in the web view with a thin progress bar. The title and address come from the
 * "pageTitle" and "webUrl" extras. Pulling down reloads the page currently shown rather than the
 * starting address.
 */
package com.bellerio.home.activity

import android.view.View
import app.core.common.widget.refresh.layout.listener.RefreshListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityWebBinding
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Shows the page at "webUrl" under the title "pageTitle"; pulling down loads it again.
 */
@Route(path = "/home/WebActivity")
class WebActivity : BaseTitleActivity<ActivityWebBinding>(), RefreshListener {

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setTitle(intent.getStringExtra("pageTitle") ?: "")
            .showBackButton()
    }

    override fun initView() {
        super.initView()
        // Links open in this page rather than in another browser.
        binding.wev.webViewClient = WebViewClient()
        binding.wev.webChromeClient = object : WebChromeClient() {
            // The bar shows below 100 and hides at 100, so it disappears once a page finishes and
            // comes back with the next load.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.pbWeb.progress = newProgress
                binding.pbWeb.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initData() {
        super.initData()
        binding.wev.loadUrl(intent.getStringExtra("webUrl") ?: "")
    }

    override fun initListener() {
        super.initListener()
        binding.xRefresh.setOnRefreshListener(this)
    }

    override fun refreshData() {
        binding.wev.reload()
    }
}
