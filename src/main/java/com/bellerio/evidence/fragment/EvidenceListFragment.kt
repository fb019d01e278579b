/*
 * Pages one kind of uploaded evidence into an XRecyclerView. The kind comes from the "requestId"
 * argument, or "0" when it is absent, and lazyLoad starts the first request through
 * onRefreshStart. onRefreshEnd asks for the next page while PageList.onLoad allows; otherwise it
 * only frees the list's page guard. The presenter answers through showPage or showError, which
 * defer to PageHandler, and a tapped row asks the presenter to open its detail.
 */
package com.bellerio.evidence.fragment

import androidx.recyclerview.widget.GridLayoutManager
import app.common.listener.OnItemClickListener
import app.refresh.listener.RefreshActionListener
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.R
import com.bellerio.evidence.databinding.FragmentEvidenceListBinding
import com.bellerio.evidence.model.EvidenceModel
import evidence.adapter.EvidenceAdapter
import evidence.contract.PageListContract
import evidence.presenter.EvidenceListPresenter

/**
 * The uploaded evidence of one kind, "requestId" "0" (all) to "4", ten rows a page.
 */
class EvidenceListFragment : BaseFragment<FragmentEvidenceListBinding>(), RefreshActionListener,
    PageListContract.PageListView {

    private val adapter by lazy { EvidenceAdapter(mutableListOf()) }

    private val pageList by lazy { PageList() }

    private val presenter by lazy { createPresenter(EvidenceListPresenter::class.java) }

    override fun initView() {
        super.initView()
        // One span, so rows stack in a single column.
        binding.xrvEvidence.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.xrvEvidence.recyclerView.adapter = adapter
        binding.xrvEvidence.setPullRefreshEnabled(0, 0, false, true)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        onRefreshStart()
    }

    override fun onRefreshStart() {
        pageList.onRefresh()
        // The argument is read on every request, so each page asks for the same kind.
        presenter.showPages(pageList, arguments?.getString("requestId") ?: "0")
    }

    override fun onRefreshEnd() {
        if (pageList.onLoad()) {
            presenter.showPages(pageList, arguments?.getString("requestId") ?: "0")
        } else {
            // Needed so XRecyclerView clears loadingMore and stops the spinner; without it no
            // further page is asked for.
            binding.xrvEvidence.loadMoreComplete()
        }
    }

    override fun showPage(data: PageModel<EvidenceModel>?) {
        PageHandler.showPage(binding.xrvEvidence, adapter, pageList, data!!, R.drawable.img_data_empty, "无证据")
    }

    override fun showError(e: Throwable?, msg: String?) {
        PageHandler.setListEmptyState(binding.xrvEvidence, e != null, msg, adapter.getData().size,
            R.drawable.img_data_empty, "无证据")
    }

    override fun initListener() {
        super.initListener()
        // A tap on the empty view starts again from the first page.
        binding.xrvEvidence.setOnEmptyViewClickListener { onRefreshStart() }
        binding.xrvEvidence.setOnXRefreshListener(this)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val item = adapter.getData()[position]
                presenter.openDetail(item.baoquan, item.appType)
            }
        })
    }
}
