/*
 * Pages two parallel lists through a state-saving fragment pager: position i shows
 * fragments.get(i), with titles.get(i) as its page title. The page count comes from the fragment
 * list.
 */
package com.zaldator.m18base.adpater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ChildFragmentAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    public ChildFragmentAdapter(FragmentManager fm, @NonNull List<String> titles,
                                @NonNull List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        // Checked only at construction, so every page starts with a title; the lists are public
        // and later changes are not checked.
        if (this.titles.size() != this.fragments.size()) {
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
