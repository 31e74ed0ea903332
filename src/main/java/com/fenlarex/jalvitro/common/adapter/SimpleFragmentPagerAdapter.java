/*
 * Supplies a pager with a fixed list of fragments and optional per-page titles, both held in
 * public fields that setTitlesAndFragments replaces together. The page count comes from the
 * fragment list alone, so the titles array may be shorter than the list.
 */
package com.fenlarex.jalvitro.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {""};
    public List fragmentList;

    private SimpleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        // Constructors without titles pass an empty array, so getPageTitle returns "" for every
        // page.
        setTitlesAndFragments(new String[0], fragmentList);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fragmentManager, Fragment... fragments) {
        super(fragmentManager);
        setTitlesAndFragments(new String[0], Arrays.asList(fragments));
    }

    public SimpleFragmentPagerAdapter(FragmentManager fragmentManager, String[] mTitles, List<Fragment> fragmentList) {
        super(fragmentManager);
        setTitlesAndFragments(mTitles, fragmentList);
    }

    public SimpleFragmentPagerAdapter(FragmentManager fragmentManager, String[] mTitles, Fragment... fragments) {
        super(fragmentManager);
        setTitlesAndFragments(mTitles, Arrays.asList(fragments));
    }
    public final void setTitlesAndFragments(String[] titles, List fragments){
        this.titles = titles;
        this.fragmentList = fragments;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The list is raw, so each item is cast here; an entry that is not a Fragment throws
        // ClassCastException at this point.
        return (Fragment) fragmentList.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the fragment list is allowed: with two titles and three
        // fragments, position 2 gets "".
        if (position >= titles.length) {
            return "";
        }
        return titles[position];
    }
}
