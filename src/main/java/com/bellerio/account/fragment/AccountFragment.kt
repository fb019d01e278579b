/*
 * Shows the user's account screen: it fills in points, phone, avatar and verification badge from
 * the user info the presenter loads, and sends each tap to a screen chosen by the user-status and
 * status codes in AccountHelper. Data is loaded on lazy load, on pull-to-refresh and when the
 * RxBus events for points or user info arrive, and each path ends in presenter.refreshUserInfo().
 * The presenter then calls onUserInfoLoaded, which draws the header through bindUserStatus.
 */
package com.bellerio.account.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.core.account.R
import app.core.account.presenter.AccountPresenter
import app.account.contract.UserInfoContract
import com.bellerio.common.config.AppConfig
import app.module.common.widget.dialog.DialogHelper
import app.module.common.widget.dialog.listener.DialogCallback
import app.core.common.widget.refresh.layout.listener.RefreshListener
import com.bellerio.account.databinding.FragmentAccountBinding
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.model.UserInfoModel
import com.bellerio.common.utils.helper.AccountHelper
import io.reactivex.rxjava3.functions.Consumer
import java.text.DecimalFormat

/**
 * 个人中心
 */
@SuppressLint("SetTextI18n")
class AccountFragment : BaseFragment<FragmentAccountBinding>(), View.OnClickListener, RefreshListener,
    UserInfoContract.UserInfoView {
    /**
     * Created on first access, which is normally lazyLoad calling refreshData, or an earlier click
     * or bus event.
     */
    private val presenter: AccountPresenter by lazy {
        createPresenter(AccountPresenter::class.java)
    }

    /**
     * 绑定状态
     */
    private fun bindUserStatus(
        status: String,
        userName: String,
        userStatus: String,
        bgRes: Int,
        visible: Int,
        color: Int
    ) {
        // Any status other than "0" or "1" keeps the company icon; for example, "2" shows
        // ic_company.
        var r = R.mipmap.ic_company
        when (status) {
            "0" -> r = R.mipmap.ic_avator
            "1" -> r = R.mipmap.ic_personal
        }
        binding.ivAvatar.setImageResource(r)
        binding.tvUserName.text = userName
        binding.tvUserState.text = userStatus
        binding.tvUserState.setBackgroundResource(bgRes)
        // The color argument is a resource id and is resolved to a color value here.
        binding.tvUserState.setTextColor(resources.getColor(color))
        binding.tvAuthentication.visibility = visible
    }

    /**
     * A null model leaves the screen unchanged. Points that are null or empty show "0"; otherwise
     * they are parsed as a double and shown with at most two decimals, so "100.00" becomes "100"
     * and "12.50" becomes "12.5". User status "1" and "4" show the 取证用户 label with the
     * authentication entry visible. Status "2" and "3" show the contact name when status contains
     * "1", otherwise the company. Any other user status leaves the header untouched.
     */
    override fun onUserInfoLoaded(model: UserInfoModel?) {
        model?.let {
            //积分
            binding.tvIntegral.text = if (TextUtils.isEmpty(it.points)) "0" else DecimalFormat("0.##").format(it.points?.toDouble()) ?: "0"
            //电话
            binding.tvUserMobile.text = it.contactPhone
            //认证用户
            when (it.userStatus) {
                //取证用户
                "1" -> bindUserStatus(
                    it.status!!,
                    "取证用户",
                    "未认证",
                    R.drawable.shape_blue_btn4,
                    View.VISIBLE,
                    R.color.white
                )
                //认证中
                "2" -> bindUserStatus(
                    it.status!!,
                    if (it.status!!.contains("1")) it.contactName!! else it.company!!,
                    "认证中",
                    R.drawable.shape_blue_btn4,
                    View.GONE,
                    R.color.white
                )

                //认证通过
                "3" -> bindUserStatus(
                    it.status!!,
                    if (it.status!!.contains("1")) it.contactName!! else it.company!!,
                    "已认证",
                    R.drawable.shape_yellow_btn,
                    View.GONE,
                    R.color.yellow_f0c52b
                )
                //认证失败
                "4" -> bindUserStatus(
                    it.status!!,
                    "取证用户",
                    "认证失败",
                    R.drawable.shape_blue_btn4,
                    View.VISIBLE,
                    R.color.white
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        //状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status-bar spacer is resized only on API 23 and above; on older versions it
            // keeps the height from the layout.
            binding.viewStatus.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConfig.statusBarHeight)
        }
        binding.tvVersionName.text = "V${AppConfig.versionName}"
    }

    /**
     * Starts the refresh indicator before requesting data, so the spinner shows while the
     * presenter loads.
     */
    override fun refreshData() {
        binding.xRefresh.startRefresh()
        presenter.refreshUserInfo()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        refreshData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // User status "1" opens the submission screen matching status. "2" and "4" only show a
            // toast. Any other value, including "3" or null, calls presenter.recharge().
            R.id.tv_recharge -> when (AccountHelper.getUserStatus()) {
                "1" -> //取证用户-未提交认证
                    when (AccountHelper.getStatus()) {
                        //未认证
                        "0" -> navigate("/account/IdentifyActivity")
                        //个人
                        "1" -> navigate("/account/PersonSubmitActivity")
                        //企业
                        else -> navigate("/account/CompanySubmitActivity")
                    }
                "4", "2" ->
                    showToast("实名认证通过后才能进行积分充值")
                else -> presenter.recharge()
            }

            // A status of "0" opens the identify screen, "1" the personal form, and every other
            // value the company form.
            R.id.tv_authentication -> when (AccountHelper.getStatus()) {
                //未认证
                "0" -> navigate("/account/IdentifyActivity")
                //个人
                "1" -> navigate("/account/PersonSubmitActivity")
                //企业
                else -> navigate("/account/CompanySubmitActivity")
            }

            // Unverified users ("1" or "4") go to the submission screens. All other user statuses
            // go to the detail screens, where only status "1" counts as personal; "0" or any other
            // value opens CompanyActivity.
            R.id.rl_information -> {
                val status = AccountHelper.getStatus()
                AccountHelper.getUserStatus().let {
                    //取证用户
                    if (it == "1" || it == "4") when (status) {
                        //未认证
                        "0" -> {
                            navigate(
                                "/account/IdentifyActivity"
                            )
                        }
                        //个人
                        "1" -> {
                            navigate("/account/PersonSubmitActivity")
                        }
                        //企业
                        else -> {
                            navigate(
                                "/account/CompanySubmitActivity"
                            )
                        }
                    } else when (status) {
                        //个人
                        "1" -> navigate("/account/PersonActivity")
                        //企业
                        else -> navigate("/account/CompanyActivity")
                    }
                }
            }
            // For "2", "4" and "1", the return exits onClick before the also block runs. For any
            // other value, and when getUserStatus() is null (so let is skipped), also still runs
            // and opens OrderActivity. For example, "3" reaches the order screen.
            R.id.rl_order -> AccountHelper.getUserStatus()?.let {
                when (it) {
                    "2", "4" -> {
                        showToast("实名认证通过后才能查看订单")
                        return
                    }
                    //取证用户-未提交
                    "1" -> {
                        //个人
                        if (AccountHelper.getStatus() == "1") {
                            navigate("/account/PersonSubmitActivity")
                        } else {
                            navigate(
                                "/account/CompanySubmitActivity"
                            )
                        }
                        return
                    }
                }
            }.also { navigate("/account/OrderActivity") }


            //金额
            R.id.rl_money -> navigate("/account/MoneyActivity")
            //关于我们
            R.id.rl_about_us -> navigate("/account/AboutUsActivity")
            //确认退出
            R.id.rl_sign_out -> DialogHelper.create(contextRef.get())
                .setContent(
                    "退出登录",
                    "是否确认退出登录？（请检查当前账号是否有上传中的证据文件，退出登录将会影响文件上传结果）",
                    "退出",
                    "取消"
                )
                .setCallback(object : DialogCallback {
                    override fun onConfirm() {
                        showToast("成功退出")
                        AccountHelper.logout()
                    }

                    override fun onCancel() {}
                }).show()
        }
    }

    /**
     * Only the seven views passed to setOnClickListeners reach onClick. The refresh layout reports
     * pulls back to this fragment.
     */
    override fun initListener() {
        super.initListener()
        //刷新
        binding.xRefresh.setOnRefreshListener(this)
        //点击事件
        setOnClickListeners(
            this,
            binding.tvRecharge,
            binding.tvAuthentication,
            binding.rlInformation,
            binding.rlOrder,
            binding.rlMoney,
            binding.rlAboutUs,
            binding.rlSignOut
        )
        // The subscription is added to the fragment's disposables, so its lifetime follows the
        // disposal BaseFragment does on them. Actions not listed here are ignored.
        addDisposable(RxBus.getInstance().subscribeEvents(Consumer<RxEvent> {
            when (it.action) {
                //积分更新
                "com.bellerio.lpevidence.APP_USER_POINTS_UPDATE" -> presenter.refreshUserInfo()
                //用户信息更新
                "com.bellerio.lpevidence.APP_USER_INFO_UPDATE" -> {
                    // The info-update event refreshes only when getBooleanExtra(true) returns
                    // true; a points update always refreshes.
                    if (it.getBooleanExtra(true)) presenter.refreshUserInfo()
                }
            }
        }))
    }
}
