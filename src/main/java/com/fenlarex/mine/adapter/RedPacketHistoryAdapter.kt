/*
 * Hands a caller-built list of RedPacketHistoryFragment pages to a ViewPager, with one page for
 * each entry.
 */
package com.fenlarex.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenlarex.mine.fragment.RedPacketHistoryFragment

class RedPacketHistoryAdapter(fm: FragmentManager, private val pages: ArrayList<RedPacketHistoryFragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return pages.size
    }

    /**
     * The position indexes pages directly, so the list must cover every index up to getCount.
     */
    override fun getItem(position: Int): Fragment {
        return pages[position]
    }
}
