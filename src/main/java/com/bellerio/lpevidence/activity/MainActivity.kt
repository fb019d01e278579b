/*
 * Hosts three tab fragments in one container and switches between them by showing one and hiding
 * the others, so each keeps its state. On start it asks VersionChecker to check the version. A
 * sign-out event on RxBus opens the start page and closes this activity. A tab's position in tabs
 * is also its fragment's position in fragments, so both lists must keep the same order.
 */
package com.bellerio.lpevidence.activity

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.request.PermissionRequester
import app.update.VersionChecker
import app.update.mvp.BasePresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.account.fragment.AccountFragment
import com.bellerio.common.base.BaseActivity
import com.bellerio.common.bus.RxBus
import com.bellerio.home.fragment.HomeFragment
import com.bellerio.lpevidence.R
import com.bellerio.lpevidence.databinding.ActivityMainBinding
import com.yanzhenjie.permission.runtime.Permission
import evidence.fragment.EvidenceFragment

/**
 * 主页：首页、证据、我的三个标签。
 */
@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding>(), View.OnClickListener, BasePresenter.View {

    private val fragments: List<Fragment> = listOf(HomeFragment(), EvidenceFragment(), AccountFragment())

    /**
     * Lazy so that binding is read at first use rather than while the activity is being
     * constructed.
     */
    private val tabs by lazy { listOf(binding.tvHome, binding.tvEvidence, binding.tvAccount) }

    override fun initView() {
        super.initView()
        titleBar.hideTitleBar()
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { transaction.add(R.id.fl_main, it) }
        // commitNow applies the adds at once, so select(0) below finds all three fragments already
        // attached.
        transaction.commitNow()
        select(0)
    }

    override fun initData() {
        super.initData()
        createPresenter(VersionChecker::class.java).checkVersion()
    }

    /** The update dialog decides for itself whether an update may be put off. */
    override fun setForceUpdate(force: Boolean) {}

    override fun requestStoragePermission() {
        PermissionRequester.with(this).request(Permission.Group.STORAGE)
    }

    override fun initListener() {
        super.initListener()
        setOnClickListeners(this, binding.tvHome, binding.tvEvidence, binding.tvAccount)
        // Signing out anywhere brings the user back to the start page.
        addDisposable(RxBus.getInstance().subscribeEvents {
            if (it.action == "com.bellerio.lpevidence.APP_USER_LOGIN_OUT") {
                // The event may arrive off the main thread, so navigation and finish are moved
                // onto it.
                runOnUiThread { navigate("/app/StartActivity")?.finish() }
            }
        })
    }

    override fun onClick(v: View?) {
        // A view that is not one of the tabs gives -1, which hides every fragment and colours
        // every tab black.
        select(tabs.indexOf(v))
    }

    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment -> if (i == index) transaction.show(fragment) else transaction.hide(fragment) }
        transaction.commitNow()
        tabs.forEachIndexed { i, tab -> tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.theme else R.color.black)) }
    }
}
