/*
 * When data is initialised, requests one record by the "requestId" extra and fills the text views
 * once the presenter answers through showDetail. A tap on the certificate asks the presenter for
 * the PDF of that same id.
 */
package com.bellerio.evidence.activity

import android.text.format.Formatter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.evidence.databinding.ActivityEvidenceDetailBinding
import com.bellerio.evidence.model.EvidenceDetailModel
import com.bellerio.evidence.presenter.EvidenceDetailPresenter
import evidence.contract.EvidenceDetailContract

/**
 * One record, "requestId" its baoquan; the certificate opens as a PDF.
 */
@Route(path = "/evidence/EvidenceDetailActivity")
class EvidenceDetailActivity : BaseTitleActivity<ActivityEvidenceDetailBinding>(), EvidenceDetailContract.DetailView {

    private val presenter by lazy { createPresenter(EvidenceDetailPresenter::class.java) }

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setTitle("证据详情").showBackButton()
    }

    override fun initData() {
        super.initData()
        // A missing extra passes null on to the presenter.
        presenter.loadDetail(intent.getStringExtra("requestId"))
    }

    override fun showDetail(data: EvidenceDetailModel?) {
        // With null data, the templated lines read "null" and the plain ones are cleared.
        binding.tvCode.text = "编号:${data?.baoquan}"
        binding.tvType.text = "${data?.appType}  ${data?.title}"
        binding.tvName.text = data?.fileName
        binding.tvTime.text = "保存时间:${data?.saveTime}"
        // fileSize arrives as text, and a blank or non-numeric value becomes 0. For example,
        // "2048" shows as a locale-formatted size of about 2 kB.
        binding.tvSize.text = Formatter.formatFileSize(this, data?.fileSize?.toLongOrNull() ?: 0)
        binding.tvHash.text = "SHA-256:${data?.hash}"
        binding.tvAddress.text = data?.address
    }

    override fun initListener() {
        super.initListener()
        binding.tvCertificate.setOnClickListener { presenter.loadPdf(intent.getStringExtra("requestId")) }
    }
}
