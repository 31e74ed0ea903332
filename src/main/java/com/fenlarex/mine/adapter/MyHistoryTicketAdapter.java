/*
 * Serves a caller-supplied list of history ticket fragments to a ViewPager as one page per list
 * element, with only the visible page resumed.
 */
package com.fenlarex.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlarex.mine.fragment.HistoryTicketFragment;

import java.util.List;

public class MyHistoryTicketAdapter extends FragmentPagerAdapter {
    public List fragments;

    public MyHistoryTicketAdapter(FragmentManager fm, List<HistoryTicketFragment> historyTicketFragmentList) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // page on screen reaches onResume.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Stores the caller's list reference, so later changes to that list change what getCount
        // and getItem report.
        this.fragments = historyTicketFragmentList;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // The cast is needed because the field is a raw List.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
