/*
 * Pager adapter that serves a fixed list of fragments with a parallel list of titles, both held by
 * reference. Position i maps to fragments.get(i) and titles.get(i).
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;
    public List<Fragment> fragments;

    public FragmentTitlePagerAdapter(FragmentManager fm, @NonNull List<String> titles,
                                     @NonNull List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        // Both lists must be the same length so every page has a title; a mismatch throws from the
        // constructor. Nothing re-checks this if either list is changed later, and then
        // getPageTitle could go out of range.
        if (titles.size() != this.fragments.size()) {
            throw new RuntimeException("Number of title must equals fragment");
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
