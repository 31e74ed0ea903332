/*
 * Feeds a pager with one HomeMultiAssetAreaFragment per display zone, each built in the
 * constructor with 10 as its second argument. Fragment order matches the zone list, so getItem and
 * getPageTitle use the same index.
 */
package com.fenlarex.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp
import com.fenlarex.home.fragment.HomeMultiAssetAreaFragment

class MultiAssetAreaFragmentAdapter : FragmentPagerAdapter {
    private val fragments = ArrayList<Fragment>()
    private val zones: List<MultiAssetAreaRsp.TypeDisplayZone>

    constructor(fm: FragmentManager, zoneDataList: List<MultiAssetAreaRsp.TypeDisplayZone>) : super(fm) {
        this.zones = zoneDataList
        for (zone in zoneDataList) {
            // All the fragments are created up front rather than on demand by the pager.
            fragments.add(HomeMultiAssetAreaFragment.getFragment(zone, 10))
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A tab's title is the sectionName of the zone at the same index, and can be null.
        return zones[position].sectionName
    }
}
