package com.bellerio.home.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.view.View
import app.core.common.widget.refresh.layout.listener.RefreshListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityPdfBinding
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Shows the PDF file at "filePath", its pages one under another; pulling down draws it again.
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

    override fun refreshData() {
        binding.pbWeb.visibility = View.VISIBLE
        val html = StringBuilder("<html><body style=\"margin:0\">")
        PdfRenderer(ParcelFileDescriptor.open(File(intent.getStringExtra("filePath") ?: ""),
            ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (i in 0 until renderer.pageCount) {
                renderer.openPage(i).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    val png = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
                    html.append("<img style=\"width:100%\" src=\"data:image/png;base64,")
                        .append(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).append("\"/>")
                }
            }
        }
        binding.wev.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null)
        binding.pbWeb.visibility = View.GONE
    }
}
