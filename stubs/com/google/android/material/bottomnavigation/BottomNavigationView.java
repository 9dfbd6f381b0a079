/*
 * Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (Material
 * Components): the stand-in NavigationBarView with at most five items.
 */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationView extends NavigationBarView {
    /** The older name of NavigationBarView.OnItemSelectedListener. */
    @Deprecated
    public interface OnNavigationItemSelectedListener extends OnItemSelectedListener {
    }

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getMaxItemCount() {
        return 5;
    }

    @Deprecated
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }
}
