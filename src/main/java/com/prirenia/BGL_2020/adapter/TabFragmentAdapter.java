/*
 * Supplies a fixed list of fragments to a ViewPager with titles from a parallel list, so the
 * titles need an entry for every fragment position. The page count comes from the fragments list
 * alone.
 */
package com.prirenia.BGL_2020.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments whose tab titles are given in the same order.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    List<String> titles;

    public TabFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        // With this behavior only the current page's fragment is resumed, and the other pages stay
        // at the started state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
