/*
 * Searches evidence by the typed keyword and pages the results into an XRecyclerView.
 * onRefreshStart resets PageList and asks the presenter for the first page. onRefreshEnd asks for
 * the next page while PageList.onLoad allows; otherwise it only frees the list's page guard. The
 * presenter answers through showSearchPage or showError, both of which hand the list, adapter and
 * PageList to PageHandler. A tapped row asks the presenter to open its detail by baoquan and
 * appType.
 */
package com.bellerio.evidence.activity

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import app.common.listener.OnItemClickListener
import app.refresh.listener.RefreshActionListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.common.base.page.PageHandler
import com.bellerio.common.base.page.PageList
import com.bellerio.common.model.PageModel
import com.bellerio.evidence.R
import com.bellerio.evidence.adapter.EvidenceSearchAdapter
import com.bellerio.evidence.databinding.ActivityEvidenceSearchBinding
import com.bellerio.evidence.model.EvidenceModel
import evidence.contract.KeywordSearchContract
import evidence.presenter.EvidenceSearchPresenter

/**
 * Finds evidence of every kind whose number or title holds the keyword; the search key of the
 * keyboard starts it.
 */
@Route(path = "/evidence/EvidenceSearchActivity")
class EvidenceSearchActivity : BaseTitleActivity<ActivityEvidenceSearchBinding>(), RefreshActionListener,
    KeywordSearchContract.KeywordSearchView {

    private val adapter by lazy { EvidenceSearchAdapter(mutableListOf()) }

    private val pageList by lazy { PageList() }

    private val presenter by lazy { createPresenter(EvidenceSearchPresenter::class.java) }

    override fun initTitle() {
        super.initTitle()
        titleBuilder.setTitle("搜索证据").showBackButton()
    }

    override fun initView() {
        super.initView()
        binding.xrvEvidence.recyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.xrvEvidence.recyclerView.adapter = adapter
        binding.xrvEvidence.setPullRefreshEnabled(0, 0, false, true)
    }

    /**
     * Also run from the search key and the empty view, so each of these restarts paging from the
     * first page.
     */
    override fun onRefreshStart() {
        pageList.onRefresh()
        // The keyword is read again for every page, so text edited without searching changes the
        // next page request.
        presenter.showSearchResults(pageList, textOf(binding.etKeyword))
    }

    override fun onRefreshEnd() {
        if (pageList.onLoad()) {
            presenter.showSearchResults(pageList, textOf(binding.etKeyword))
        } else {
            // Without this, XRecyclerView would keep loadingMore set and the spinner running, and
            // would never ask for a page again.
            binding.xrvEvidence.loadMoreComplete()
        }
    }

    override fun showSearchPage(data: PageModel<EvidenceModel>?) {
        PageHandler.showPage(binding.xrvEvidence, adapter, pageList, data!!, R.drawable.img_data_empty, "无相关证据")
    }

    override fun showError(e: Throwable?, msg: String?) {
        PageHandler.setListEmptyState(binding.xrvEvidence, e != null, msg, adapter.getData().size,
            R.drawable.img_data_empty, "无相关证据")
    }

    override fun initListener() {
        super.initListener()
        binding.etKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) onRefreshStart()
            // Returning true only for the search action leaves other editor actions to their
            // default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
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
