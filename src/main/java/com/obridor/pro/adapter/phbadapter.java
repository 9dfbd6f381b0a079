/*
 * Feeds the ranking pager with the fragments the caller built, one page per entry. It returns the
 * stored instance for a position instead of creating a new fragment.
 */
package com.obridor.pro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obridor.pro.fragment.phb;

import java.util.List;

/**
 * The ranking pager's pages, one per ranking list.
 */
public class phbadapter extends FragmentStateAdapter {
    private final List<phb> fragments;

    public phbadapter(FragmentActivity activity, List<phb> fragments) {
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
