/*
 * Serves the category pager from the caller's fixed list of sort fragments. createFragment returns
 * the stored instance at that position, and the page count is the list's size.
 */
package com.obridor.pro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obridor.pro.fragment.sort;

import java.util.List;

/**
 * The category pager's pages: the home page, then one sort page per category.
 */
public class sortadapter extends FragmentStateAdapter {
    private final List<sort> fragments;

    public sortadapter(FragmentActivity activity, List<sort> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
