/*
 * Hands a caller-built list of DealsListFragment pages to a ViewPager, with one page for each
 * entry.
 */
package com.fenlarex.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenlarex.mine.fragment.DealsListFragment

class AllAssetsDetailsAdapter(fm: FragmentManager, private val pages: ArrayList<DealsListFragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }

    /**
     * Returning POSITION_NONE marks every page as moved, so notifyDataSetChanged removes and
     * re-adds each page instead of keeping the current ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
