/*
 * Shows the push address of a live stream, with a button that toggles between 推流 and 停止.
 */
package com.bellerio.home.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityYaseaBinding
import com.bellerio.home.model.LiveModel
import com.forensics.home.presenter.contract.LiveContract
import home.presenter.LivePresenter

/**
 * Live evidence: shows where the stream of the LiveModel ("bundleBean") is pushed, and reports the
 * stream once publishing starts.
 */
@Route(path = "/home/YaseaActivity")
class YaseaActivity : BaseTitleActivity<ActivityYaseaBinding>(), LiveContract.View {

    private val presenter by lazy { createPresenter(LivePresenter::class.java) }
    private var publishing = false

    override fun initTitle() {
        titleBuilder.setTitle("直播取证")
    }

    override fun initView() {
        // A missing extra gives null, which leaves the field blank and passes a null stream.
        val model = intent.getSerializableExtra("bundleBean") as LiveModel?
        binding.url.setText(model?.pushUrl)
        binding.publish.setOnClickListener {
            // Each tap flips publishing. Only the change to publishing calls playStream; the
            // change back just resets the label and makes no call.
            publishing = !publishing
            binding.publish.text = if (publishing) "停止" else "推流"
            if (publishing) presenter.playStream(model?.stream)
        }
    }
}
