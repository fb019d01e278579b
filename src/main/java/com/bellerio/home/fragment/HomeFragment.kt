/*
 * Home tab with the capture entries, the feedback link and a banner showing the account's
 * real-name status. The banner is refreshed from AccountHelper whenever the tab resumes or is
 * shown again. Taps on capture entries are refused until the stored user status is "3", while
 * feedback and the banner stay usable. Live capture goes through LivePresenter instead of a direct
 * route.
 */
package com.bellerio.home.fragment

import android.view.View
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.home.R
import com.bellerio.home.databinding.FragmentHomeBinding
import com.forensics.home.presenter.contract.LiveContract
import home.presenter.LivePresenter

/**
 * 首页：各取证入口与实名认证状态。
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(), LiveContract.View, View.OnClickListener {

    private val presenter by lazy { createPresenter(LivePresenter::class.java) }

    override fun initListener() {
        super.initListener()
        setOnClickListeners(
            this, binding.tvShot, binding.tvRecord, binding.tvVideoTape, binding.tvScreen, binding.tvLive,
            binding.tvFeedback, binding.llAuthentication
        )
    }

    override fun onResume() {
        super.onResume()
        showStatus()
    }

    /** MainActivity switches tabs with hide/show: a tab shown again follows the stored status too. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) showStatus()
    }

    private fun showStatus() {
        // "3" is authenticated; the other states show why capturing is not yet allowed.
        val status = when (AccountHelper.getUserStatus()) {
            "3" -> null
            "2" -> getString(R.string.label_home_status_review)
            "4" -> getString(R.string.label_home_status_rejected)
            else -> getString(R.string.label_home_status_none)
        }
        binding.tvStatusContent.text = status
        binding.llAuthentication.visibility = if (status == null) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        // Feedback and authentication are handled before the status check, so they work for users
        // who are not yet authenticated.
        if (v == binding.tvFeedback) {
            navigate("/home/FeedBackActivity")
            return
        }
        if (v == binding.llAuthentication) {
            // AccountHelper.getStatus is a value separate from the user status and picks the form:
            // "1" opens the person form, anything else the company form.
            navigate(if (AccountHelper.getStatus() == "1") "/account/PersonSubmitActivity" else "/account/CompanySubmitActivity")
            return
        }
        if (AccountHelper.getUserStatus() != "3") {
            showToast("用户未实名认证，不允许其他操作")
            return
        }
        when (v) {
            binding.tvShot -> navigate("/home/ShotActivity")
            binding.tvRecord -> navigate("/home/RecordActivity")
            binding.tvVideoTape -> navigate("/home/VideoTapeActivity")
            binding.tvScreen -> navigate("/home/ScreenActivity")
            // Live is the only entry that asks the server first, through loadLive, rather than
            // opening a page directly.
            binding.tvLive -> presenter.loadLive()
        }
    }
}
