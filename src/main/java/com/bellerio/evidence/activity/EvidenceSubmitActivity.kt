/*
 * Previews one capture passed as an ExtrasDBModel and submits it with the edited tag through the
 * presenter. The preview depends on type: "1" decodes the image, "2" plays the file with a
 * MediaPlayer on tap, and anything else goes to the video view. Success and failure both post the
 * extras-update event on RxBus. Success also sets result 10000 and finishes, while failure stays
 * on screen with a toast.
 */
package com.bellerio.evidence.activity

import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.text.format.Formatter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.ExtrasDBModel
import com.bellerio.evidence.databinding.ActivityEvidenceSubmitBinding
import com.bellerio.evidence.mvp.contract.EvidenceSubmitContract
import com.bellerio.evidence.presenter.EvidenceExtrasListPresenter
import com.bellerio.evidence.presenter.EvidenceSubmitPresenter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the capture in "bundleBean" (picture, audio or video by its type) and saves it with a tag:
 * it is kept on the phone and uploaded; an upload that worked answers 10000.
 */
@Route(path = "/evidence/EvidenceSubmitActivity")
class EvidenceSubmitActivity : BaseTitleActivity<ActivityEvidenceSubmitBinding>(), EvidenceSubmitContract.View {

    /**
     * Callers must put the model under "bundleBean"; without it the cast fails on first use.
     */
    private val model by lazy { intent.getSerializableExtra("bundleBean") as ExtrasDBModel }

    private val presenter by lazy { createPresenter(EvidenceSubmitPresenter::class.java) }

    private var player: MediaPlayer? = null

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setTitle("提交证据").showBackButton()
    }

    override fun initView() {
        super.initView()
        val file = File(model.filePath)
        // type must be a digit string within the range of TYPES, e.g. "2" shows TYPES[2]; anything
        // else throws.
        binding.tvType.text = EvidenceExtrasListPresenter.TYPES[model.type.toInt()]
        binding.tvName.text = file.name
        binding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(model.startTime))
        // Read from disk, so a missing file shows length 0.
        binding.tvSize.text = Formatter.formatFileSize(this, file.length())
        binding.tvAddress.text = model.address
        binding.etTag.setText(model.tag)
        // All three are hidden first so that exactly one preview shows.
        hideViews(binding.ivShowImg, binding.ivShowAudio, binding.pvVideo)
        when (model.type) {
            "1" -> {
                showViews(binding.ivShowImg)
                binding.ivShowImg.setImageBitmap(BitmapFactory.decodeFile(model.filePath))
            }
            "2" -> showViews(binding.ivShowAudio)
            else -> {
                showViews(binding.pvVideo)
                binding.pvVideo.setUp(model.filePath, false, file.name)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivShowAudio.setOnClickListener {
            // Each tap drops the previous player, so taps restart playback instead of overlapping;
            // prepare runs on the main thread.
            player?.release()
            player = MediaPlayer().apply {
                setDataSource(model.filePath)
                prepare()
                start()
            }
        }
        binding.btnSave.setOnClickListener {
            preventRepeatClick(1000, it)
            // Copied before submit so the submitted model carries the edited tag.
            model.tag = textOf(binding.etTag)
            presenter.submit(model)
        }
    }

    override fun onSubmitSuccess() {
        RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_EVIDENCE_EXTRAS_UPDATE"))
        setResult(10000)
        finish()
    }

    override fun onSubmitFailure(msg: String?) {
        RxBus.getInstance().post(RxEvent("com.bellerio.lpevidence.APP_EVIDENCE_EXTRAS_UPDATE"))
        showToast(if (isEmpty(msg)) "上传失败，证据已保存在未上传成功中" else msg)
    }

    override fun onDestroy() {
        // Releases both players so neither keeps playing or holds the file after the screen
        // closes.
        player?.release()
        binding.pvVideo.release()
        super.onDestroy()
    }
}
