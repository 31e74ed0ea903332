/*
 * Feeds a ViewPager from an ordered list of title–fragment pairs, so each position maps to one
 * pair's fragment and its tab label.
 */
package com.fenlarex.workplace.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the page currently shown is resumed; the other page fragments are held at most at started.
 */
class WorkFragmentAdapter(fm: FragmentManager, private val tabFragments: List<Pair<String, Fragment>>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return tabFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return tabFragments[position].second
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabFragments[position].first
    }

}
