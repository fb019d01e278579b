/*
 * Shows a single-column list of evidence extras loaded by a presenter, gated on storage read and
 * write permissions. initData runs the permission check, which either asks the presenter to load
 * or shows an empty view prompting for permission. Tapping that empty view requests the storage
 * group and loads if it is granted. The presenter answers through showList or onDataError. A bus
 * update event reloads the list, and an item tap asks the presenter to open that row's detail.
 */
package com.bellerio.evidence.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.bus.RxBus
import app.permission.request.PermissionCallback
import app.permission.request.PermissionRequester
import com.bellerio.common.widget.refresh.core.listener.OnXRefreshTopListener
import com.bellerio.evidence.R
import com.bellerio.evidence.adapter.EvidenceExtrasListAdapter
import com.bellerio.evidence.databinding.FragmentEvidenceExtrasListBinding
import com.bellerio.evidence.model.EvidenceExtrasListModel
import com.bellerio.evidence.mvp.contract.EvidenceExtrasListContract
import com.bellerio.evidence.presenter.EvidenceExtrasListPresenter
import com.yanzhenjie.permission.runtime.Permission

class EvidenceExtrasListFragment : BaseFragment<FragmentEvidenceExtrasListBinding>(),
    EvidenceExtrasListContract.View, OnXRefreshTopListener {

    private val adapter by lazy { EvidenceExtrasListAdapter(mutableListOf()) }

    /**
     * Created on first use, so the presenter exists only once initView, initData or a listener
     * touches it.
     */
    private val presenter: EvidenceExtrasListPresenter by lazy {
        createPresenter(EvidenceExtrasListPresenter::class.java)
    }

    override fun initView() {
        super.initView()
        // A grid with a span of one lays items out as a single column.
        binding.xrvEvidence.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.xrvEvidence.recyclerView.setAdapter(adapter)
        binding.xrvEvidence.setPullRefreshEnabled(0, 0, false, false)
    }

    override fun showList(model: EvidenceExtrasListModel?) {
        binding.xrvEvidence.loadMoreComplete()
        binding.xrvEvidence.setVisibilityEmptyView(View.GONE)
        // Data is cleared first, so an empty result always reaches the empty-view branch; a
        // non-empty result replaces the old rows entirely.
        adapter.getData().clear()
        // The model is forced non-null, so a null result throws here.
        if (model!!.list.isNotEmpty()) {
            adapter.setData(model.list)
        } else if (adapter.getData().size == 0) {
            adapter.notifyDataSetChanged()
            binding.xrvEvidence.setVisibilityEmptyView(View.VISIBLE)
            binding.xrvEvidence.showEmptyView(R.drawable.img_data_empty, "无证据")
        }
    }

    /**
     * 权限检查和数据加载的统一入口
     */
    override fun checkPermissionAndLoad() {
        binding.xrvEvidence.loadMoreComplete()
        // Both permissions must be granted; if either one is missing, nothing is loaded and the
        // prompt shows instead.
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 已有权限，加载数据
            presenter.loadData()
        } else {
            // 无权限，显示占位
            binding.xrvEvidence.setVisibilityEmptyView(View.VISIBLE)
            binding.xrvEvidence.showEmptyView(R.drawable.img_data_empty, "请授予读写权限后再操作")
        }
    }

    override fun onDataError(e: Throwable?, msg: String?) {
        // The row count passed on is whatever the adapter still holds, so a failed reload after a
        // successful one keeps the old rows.
        adapter.notifyDataSetChanged()
        PageHandler.setListEmptyState(
            binding.xrvEvidence, false, msg,
            adapter.getData().size,
            R.drawable.img_data_empty, "无证据"
        )
    }

    override fun initData() {
        super.initData()
        checkPermissionAndLoad()
    }

    override fun initListener() {
        super.initListener()
        addDisposable(RxBus.getInstance().subscribeEvents { event ->
            when (event.action) {
                "com.bellerio.lpevidence.APP_EVIDENCE_EXTRAS_UPDATE" -> {
                    // Bus events may arrive off the main thread, and loadData is moved onto the UI
                    // thread.
                    activity?.runOnUiThread {
                        presenter.loadData()
                    }
                }
            }
        })
        // 统一空视图点击事件处理：点击空视图时申请权限
        binding.xrvEvidence.setOnEmptyViewClickListener {
            PermissionRequester.with(context)
                .withCallback(object : PermissionCallback {
                    override fun onResult(granted: Boolean) {
                        // A denial does nothing, so the permission prompt stays visible.
                        if (granted) presenter.loadData()
                    }
                })
                .request(Permission.Group.STORAGE)
        }
        // 注册下拉刷新
        binding.xrvEvidence.setOnXRefreshTopListener(this)
        // 注册recyclerView的Item事件监听
        adapter.setOnItemClickListener(object : EvidenceExtrasListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position indexes the adapter's current data, so it must match the rows set
                // by showList.
                presenter.openDetail(adapter.getData()[position].baoquan)
            }
        })
    }
}
