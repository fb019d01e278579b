/*
 * Collects a feedback category and a description capped at 50 characters, then sends both through
 * ReportPresenter. The radio group keeps the category code in type. The text watcher keeps the
 * counter, the cap and the submit button in step with the text. The submit click hands both values
 * to the presenter, and onSubmitSuccess closes the screen.
 */
package com.bellerio.home.activity

import android.text.Editable
import android.view.View
import android.widget.RadioGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.core.widget.text.SimpleTextWatcher
import com.bellerio.home.R
import com.bellerio.home.databinding.ActivityFeedBackBinding
import home.presenter.ReportPresenter
import com.bellerio.home.presenter.contract.ReportContract

@Route(path = "/home/FeedBackActivity")
class FeedBackActivity : BaseTitleActivity<ActivityFeedBackBinding>(),ReportContract.View {

    /**
     * Category code sent with the report; it starts as "1", so a report sent before any radio
     * change carries that code.
     */
    private var type = "1"
    /**
     * Created lazily on the first submit click.
     */
    private val presenter:ReportPresenter by lazy{
        createPresenter(ReportPresenter::class.java)
    }

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setTitle("意见反馈").showBackButton()
    }

    override fun initListener() {
        super.initListener()

        binding.etDescribe.addTextChangedListener(object : SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val string = binding.etDescribe.text.toString().trim()
                // The counter shows the trimmed length, so "  hi " reads 2 / 50.
                binding.tvFontSize.text = "${string.length} / 50"
                // 超过 50 字时截断
                if (string.length > 50){
                    // Replacing the text fires this watcher again with the 50-character string,
                    // which then passes the check; surrounding spaces are dropped as a side
                    // effect.
                    binding.etDescribe.setText(string.substring(0, 50))
                }
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(charSequence, start, before, count)
                // Re-evaluated on every text change, so the button state follows each edit.
                binding.btnSubmit.isEnabled = !isEmpty(textOf(binding.etDescribe))
            }
        })

        binding.tgGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                type = when(checkedId){
                    R.id.tb_use ->{
                        "1"
                    }
                    R.id.tb_authentication ->{
                        "2"
                    }
                    R.id.tb_submit ->{
                        "3"
                    }
                    else ->{
                        // An unrecognised id keeps the previous code.
                        type
                    }
                }
            }

        })

        binding.btnSubmit.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
               // The !! throws if textOf returns null.
               presenter.submitReport(type, textOf(binding.etDescribe)!!)
            }

        })
    }

    override fun onSubmitSuccess() {
        showToast("提交成功")
        finish()
    }
}
