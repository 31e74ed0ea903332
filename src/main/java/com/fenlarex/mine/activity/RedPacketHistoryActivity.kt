/*
 * Shows past red packets split into two tabs, used and expired, each backed by a fragment. A
 * single list of title resources is used twice: first to build one fragment per title in tab
 * order, and then to label the tabs once the TabLayout is bound to the ViewPager.
 */
package com.fenlarex.mine.activity

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.databinding.ActivityRedPacketHistoryBinding
import com.fenlarex.mine.adapter.RedPacketHistoryAdapter
import com.fenlarex.mine.fragment.RedPacketHistoryFragment

import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@PageAnnotation
@LoginLabel("历史红包")
class RedPacketHistoryActivity : BaseActivity() {

    private val binding: ActivityRedPacketHistoryBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityRedPacketHistoryBinding.bind(requireActivityContentView(activity))
    }
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_red_packet_history
    }

    override fun initData() {
        super.initData()
        // the same title resources give one page each and then the tab titles
        listOf(
            R.string.string_ticket_used,
            R.string.string_ticket_expired
        ).apply {
            // Each fragment gets its title and its position, so string_ticket_used becomes page 0
            // and string_ticket_expired page 1.
            mapIndexedTo(ArrayList()) { index, titleRes ->
                RedPacketHistoryFragment.getFragment(titleRes, index)
            }.let {
                binding.viewPager.adapter = RedPacketHistoryAdapter(supportFragmentManager, it)
                // setupWithViewPager creates the tabs from the adapter; the labels are set after
                // this call because the tabs exist only once it has run.
                binding.tlTab.setupWithViewPager(binding.viewPager)
            }
        }.forEachIndexed { index, titleRes ->
            binding.tlTab.getTabAt(index)?.text = getString(titleRes)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.string_red_packet_history))
    }
}
