/*
 * Shows a local PDF in the web view under the title 证书. initData and every pull-to-refresh both go
 * through refreshData, so a refresh reloads the same file.
 */
package com.bellerio.home.activity

import android.net.Uri
import app.core.common.widget.refresh.layout.listener.RefreshListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityPdfBinding
import java.io.File

/**
 * Shows the PDF file at "filePath"; pulling down opens it again.
 */
@Route(path = "/home/PdfActivity")
class PdfActivity : BaseTitleActivity<ActivityPdfBinding>(), RefreshListener {

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setTitle("证书").showBackButton()
    }

    override fun initData() {
        super.initData()
        refreshData()
    }

    override fun initListener() {
        super.initListener()
        binding.xRefresh.setOnRefreshListener(this)
    }

    /** The X5 web view opens the PDF file itself. */
    override fun refreshData() {
        binding.wev.loadUrl(Uri.fromFile(File(intent.getStringExtra("filePath") ?: "")).toString())
        binding.xRefresh.isRefreshing = false
    }
}
