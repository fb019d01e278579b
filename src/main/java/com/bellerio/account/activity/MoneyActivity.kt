/*
 * Shows a fixed notice in tvCopy with the web platform address drawn in a highlight color, and
 * copies that address to the clipboard when the text is tapped. initView builds the styled text
 * and initListener wires the copy action; the base activity calls both.
 */
package com.bellerio.account.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.modules.account.R
import app.image.ClipboardHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.databinding.ActivityMoneyBinding
import com.bellerio.common.base.BaseTitleActivity

@Route(path = "/account/MoneyActivity")
class MoneyActivity : BaseTitleActivity<ActivityMoneyBinding>() {

    override fun initView() {
        super.initView()

        titleBuilder
            .setTitle("资费说明")
            .showBackButton()

        val content = "1.Web端平台的账号积分与APP端的账号通用。\n2.Web端平台：https://pcweb.example/\n3.客服电话：0000-00000000（工作日：9:00-12:00 、14:00-17:30）。"

        val url = "https://pcweb.example/"
        val spanColor = ForegroundColorSpan(resources.getColor(R.color.blue_1e2b8e))
        val string = SpannableString(content)
        // indexOf finds the first occurrence of the address; if the notice text stops containing
        // it, start is -1 and the span is skipped instead of failing.
        val start = content.indexOf(url)
        if (start != -1) string.setSpan(spanColor, start, start + url.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        binding.tvCopy.text = string
    }

    override fun initListener() {
        super.initListener()

        binding.tvCopy.setOnClickListener {
            // The copied text is the same literal as url above, so the two must change together.
            ClipboardHelper.copy(this, "data", "https://pcweb.example/")
            showToast("复制成功")
        }
    }
}
