/*
 * Stand-in for com.google.android.material.tabs.TabLayoutMediator (Material Components): attach()
 * gives the TabLayout one tab per page of the ViewPager2's adapter (each set up by the
 * TabConfigurationStrategy), keeps tab and page selection in step both ways, and rebuilds the tabs
 * when the adapter's data changes.
 */
package com.google.android.material.tabs;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Unlike the library's mediator, attach() does not check for a missing adapter or a second attach,
 * where the library throws IllegalStateException. Only onChanged rebuilds the tabs, while the
 * library also rebuilds on item-range inserts, removals, moves and changes.
 */
public final class TabLayoutMediator {
    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull TabLayout.Tab tab, int position);
    }

    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;
    private RecyclerView.Adapter<?> adapter;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    public void attach() {
        adapter = viewPager.getAdapter();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                populateTabs();
            }
        });
        populateTabs();
    }

    private void populateTabs() {
        tabLayout.removeAllTabs();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            int current = Math.min(viewPager.getCurrentItem(), tabLayout.getTabCount() - 1);
            if (current != tabLayout.getSelectedTabPosition()) tabLayout.selectTab(tabLayout.getTabAt(current));
        }
    }
}
