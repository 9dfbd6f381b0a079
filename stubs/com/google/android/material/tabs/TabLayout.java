/*
 * Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a horizontal
 * strip of tabs of equal width. Each Tab shows its custom view in its clickable Tab.view; a tap
 * (or Tab.select()) selects it, tells the OnTabSelectedListeners (unselected, then selected;
 * reselected for a tap on the selected tab) and draws the indicator under it.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tabs in a list and as equal-weight cells of one horizontal strip. selectTab drives all
 * selection: it marks each TabView selected, scrolls the chosen one toward the centre and tells
 * the listeners. Each TabView reads the layout's selected field to draw its indicator bar.
 */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (setSelected) tab.select();
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) tab.position = Tab.INVALID_POSITION;
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.getPosition() : Tab.INVALID_POSITION;
    }

    public void selectTab(Tab tab) {
        Tab current = selected;
        if (current == tab) {
            if (tab != null) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            }
            return;
        }
        // Listeners run here and below in the order they were added, whereas the library's
        // TabLayout calls them from the last added to the first.
        if (current != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(current);
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (tab != null) {
            scrollToTab(tab);
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
        }
    }

    private void scrollToTab(Tab tab) {
        View v = tab.view;
        if (v.getWidth() > 0) smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        for (Tab t : tabs) t.view.invalidate();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private static final int INVALID_POSITION = -1;

        public TabLayout parent;
        public TabView view;
        private View customView;
        private int position = INVALID_POSITION;

        public Tab setCustomView(View view) {
            customView = view;
            if (this.view != null) this.view.update();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }
    }

    /** The clickable view of one tab, holding its custom view. */
    public final class TabView extends LinearLayout {
        private final Tab tab;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setMinimumHeight(dp(48));
            setPadding(dp(12), 0, dp(12), 0);
            setClickable(true);
            setOnClickListener(v -> tab.select());
        }

        void update() {
            removeAllViews();
            View custom = tab.customView;
            if (custom != null) {
                if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                addView(custom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            boolean on = tab == selected;
            setSelected(on);
            dispatchSetSelected(on);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (tab == selected && indicatorHeight > 0) {
                canvas.drawRect(0, getHeight() - indicatorHeight, getWidth(), getHeight(), indicatorPaint);
            }
        }
    }
}
