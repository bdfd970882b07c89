/*
 * Pager adapter backed by a caller's list of fragments: the page count is the list size and page i
 * is element i.
 */
package com.base.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so after changing the list the caller must call notifyDataSetChanged.
     */
    private final List<Fragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
