/*
 * Serves the week pager from the caller's list of zqb fragments. It returns the stored instance at
 * each position and reports the list's size as the page count.
 */
package com.obridor.pro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obridor.pro.fragment.zqb;

import java.util.List;

/**
 * The week schedule's seven day pages.
 */
public class zqbadapter extends FragmentStateAdapter {
    private final List<zqb> fragments;

    public zqbadapter(FragmentActivity activity, List<zqb> fragments) {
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
