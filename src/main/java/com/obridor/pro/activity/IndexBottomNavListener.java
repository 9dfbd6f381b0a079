/*
 * Switches the home activity's bottom navigation between five content layouts passed in by the
 * caller. Selecting the my item may also request a feed ad into xxlLayout. Each branch sets all
 * five visibilities explicitly, so the outcome never depends on which layout was showing before.
 * The ad request depends on three static switch strings in main, which are read at the moment of
 * selection.
 */
package com.obridor.pro.activity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obridor.pro.R;
import com.google.android.material.navigation.NavigationBarView;
import com.yinli.sspad.sdk.YLAdSdk;

/**
 * After any handled item exactly one of the five layouts is visible. Unmatched ids change nothing
 * but still return true.
 */
class IndexBottomNavListener implements NavigationBarView.OnItemSelectedListener {
    /**
     * The layouts are kept exactly as given and are never looked up again, so they must be the
     * views actually in the activity's hierarchy.
     */
    final LinearLayout fx_layout;
    final LinearLayout home_layout;
    final LinearLayout mylayout;
    final LinearLayout phb_layout;
    final LinearLayout zqb_layout;
    /**
     * The activity is used only in the my branch, as the context for the ad SDK and to find
     * xxlLayout.
     */
    final index activity;

    /**
     * The arguments come in the order activity, home, zqb, phb, fx, my. Swapping two LinearLayout
     * arguments still compiles but ties the wrong layout to a menu item.
     */
    IndexBottomNavListener(final index activity, final LinearLayout home_layout, final LinearLayout zqb_layout, final LinearLayout phb_layout, final LinearLayout fx_layout, final LinearLayout mylayout) {
        this.activity = activity;
        this.home_layout = home_layout;
        this.zqb_layout = zqb_layout;
        this.phb_layout = phb_layout;
        this.fx_layout = fx_layout;
        this.mylayout = mylayout;
    }

    /**
     * getItemId is checked against the five ids in turn. The first match wins, and an id that
     * matches none falls through to return true.
     */
    public boolean onNavigationItemSelected(@NonNull final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.index_home) {
            this.home_layout.setVisibility(View.VISIBLE);
            this.zqb_layout.setVisibility(View.GONE);
            this.phb_layout.setVisibility(View.GONE);
            this.fx_layout.setVisibility(View.GONE);
            this.mylayout.setVisibility(View.GONE);
        } else if (menuItem.getItemId() == R.id.index_zqb) {
            this.home_layout.setVisibility(View.GONE);
            this.zqb_layout.setVisibility(View.VISIBLE);
            this.phb_layout.setVisibility(View.GONE);
            this.fx_layout.setVisibility(View.GONE);
            this.mylayout.setVisibility(View.GONE);
        } else if (menuItem.getItemId() == R.id.index_phb) {
            this.home_layout.setVisibility(View.GONE);
            this.zqb_layout.setVisibility(View.GONE);
            this.phb_layout.setVisibility(View.VISIBLE);
            this.fx_layout.setVisibility(View.GONE);
            this.mylayout.setVisibility(View.GONE);
        } else if (menuItem.getItemId() == R.id.index_fx) {
            // The fx and my branches set the visible layout in a different order from the other
            // branches. Within one call the order has no effect on the final state.
            this.fx_layout.setVisibility(View.VISIBLE);
            this.home_layout.setVisibility(View.GONE);
            this.zqb_layout.setVisibility(View.GONE);
            this.phb_layout.setVisibility(View.GONE);
            this.mylayout.setVisibility(View.GONE);
        } else if (menuItem.getItemId() == R.id.index_my) {
            // The layout switch happens before the ad condition is tested, so my is shown even
            // when no ad is requested.
            this.fx_layout.setVisibility(View.GONE);
            this.home_layout.setVisibility(View.GONE);
            this.zqb_layout.setVisibility(View.GONE);
            this.phb_layout.setVisibility(View.GONE);
            this.mylayout.setVisibility(View.VISIBLE);
            // Feed ad is shown only when ads are enabled and not unlocked
            if (main.AD_SWITCH.contains("ok") && main.XXL_SWITCH.contains("ok") && !main.AdUnLock.contains("ok")) {
                // The feed ad is requested into xxlLayout each time this item is selected while
                // the switch conditions hold.
                YLAdSdk.loadExpressAd(this.activity, (ViewGroup) this.activity.findViewById(R.id.xxlLayout), main.AD_XXL, new IndexFeedAdListener(this));
            }
        }
        // Returning true shows the item as selected in the navigation bar.
        return true;
    }
}
