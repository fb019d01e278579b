/*
 * Hosts a ViewPager of six evidence pages under an IndicatorLayout tab strip and keeps the two in
 * step. initView builds the tab titles and the pages. initListener connects tab taps to pager
 * pages, pager scroll events back to the indicator, an RxBus event that jumps to one page, and the
 * search entry. Tab index and pager position must match one to one.
 */
package evidence.fragment

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bellerio.common.config.AppConfig
import com.bellerio.common.base.BaseFragment
import com.bellerio.common.bus.RxBus
import com.bellerio.common.bus.RxEvent
import com.bellerio.common.widget.indicator.IndicatorLayout
import com.bellerio.evidence.databinding.FragmentEvidenceBinding
import com.bellerio.evidence.fragment.EvidenceExtrasListFragment
import com.bellerio.evidence.fragment.EvidenceListFragment
import app.modules.account.adapter.OrderPagerAdapter
import io.reactivex.rxjava3.functions.Consumer

class EvidenceFragment : BaseFragment<FragmentEvidenceBinding>() {
    override fun initView() {
        super.initView()

        // On API 23 and above the root is padded by the status bar height so content starts below
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.root.setPadding(0, AppConfig.statusBarHeight, 0, 0)
        }

        binding.ilTitle.setIndicatorData(
            arrayListOf(
                "未上传成功", "全部", "拍照证据", "录音证据", "录像证据",
                "录屏证据"
            )
        )

        val list = ArrayList<Fragment>()
        // The loop index becomes each EvidenceListFragment's requestId, so the five pages get "0"
        // to "4" before the extras page is inserted.
        for (i in 0..4) {
            val bundle = Bundle().apply {
                putString("requestId", i.toString())
            }
            list.add(EvidenceListFragment().apply { arguments = bundle })
        }
        // Inserting at index 0 shifts the list pages to positions 1 through 5, so position 1 holds
        // requestId "0" and the six pages line up with the six titles.
        list.add(0, EvidenceExtrasListFragment())

        binding.vpContent.run {
            adapter = OrderPagerAdapter(childFragmentManager, list)

            // With six pages, a limit of 5 keeps every created page alive whichever page is
            // current.
            offscreenPageLimit = 5

        }
    }

    override fun initListener() {
        super.initListener()

        // The subscription is passed to addDisposable so the base class can dispose it. Only the
        // select-all action is handled, and it moves to position 1, the requestId "0" page.
        addDisposable(RxBus.getInstance().subscribeEvents(Consumer<RxEvent> {
            when (it.action) {
                "com.bellerio.lpevidence.APP_EVIDENCE_SELECT_ALL" -> binding.run {
                    vpContent.currentItem = 1
                }
            }
        }))

        binding.ilTitle.setOnIndicatorListener(object : IndicatorLayout.OnIndicatorListener {
            override fun onIndicatorSelected(index: Int) {
                binding.run {
                    vpContent.currentItem = index
                }
            }
        })

        // All three callbacks are forwarded so the indicator follows swipe progress and not just
        // the final selection.
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

                binding.ilTitle.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.ilTitle.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {

                binding.ilTitle.onPageSelected(position)
            }
        })

        binding.llSearch.setOnClickListener {
            navigate("/evidence/EvidenceSearchActivity")
        }
    }
}
