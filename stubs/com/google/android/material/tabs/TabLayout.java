/*
 * Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a horizontal
 * strip of tabs. Each Tab shows its custom view, or its icon and text, in its clickable
 * Tab.view; a tap (or Tab.select()) selects it, tells the OnTabSelectedListeners (unselected, then
 * selected; reselected for a tap on the selected tab) and draws the indicator under it.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_START = 2;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private Tab selected;
    private ColorStateList tabTextColors;
    private int indicatorHeight;
    private int mode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        indicatorPaint.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : 0xFF3F51B5);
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

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position) {
        addTab(tab, position, tabs.isEmpty());
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        tabs.add(position, tab);
        renumber();
        strip.addView(tab.view, position, tabParams());
        if (setSelected) tab.select();
    }

    public void removeTab(Tab tab) {
        removeTabAt(tab.getPosition());
    }

    public void removeTabAt(int position) {
        boolean wasSelected = selected != null && selected.position == position;
        Tab tab = tabs.remove(position);
        strip.removeView(tab.view);
        tab.position = Tab.INVALID_POSITION;
        renumber();
        if (wasSelected) {
            selected = null;
            selectTab(tabs.isEmpty() ? null : tabs.get(Math.max(0, position - 1)));
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) tab.position = Tab.INVALID_POSITION;
        tabs.clear();
        selected = null;
    }

    private void renumber() {
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).position = i;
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

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        listeners.clear();
    }

    // ---- appearance ----

    private LinearLayout.LayoutParams tabParams() {
        boolean fill = mode == MODE_FIXED && tabGravity == GRAVITY_FILL;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(fill ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.weight = fill ? 1 : 0;
        return lp;
    }

    private void relayoutTabs() {
        setFillViewport(mode == MODE_FIXED);
        strip.setGravity(mode == MODE_FIXED && tabGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (Tab t : tabs) t.view.setLayoutParams(tabParams());
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        relayoutTabs();
    }

    public int getTabMode() {
        return mode;
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        relayoutTabs();
    }

    public int getTabGravity() {
        return tabGravity;
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        for (Tab t : tabs) t.view.invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        for (Tab t : tabs) t.view.invalidate();
    }

    public void setTabTextColors(ColorStateList colors) {
        tabTextColors = colors;
        for (Tab t : tabs) t.view.update();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        setTabTextColors(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
    }

    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        public static final int INVALID_POSITION = -1;

        public TabLayout parent;
        public TabView view;
        private CharSequence text;
        private CharSequence contentDesc;
        private Drawable icon;
        private View customView;
        private Object tag;
        private int position = INVALID_POSITION;

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) view.update();
            return this;
        }

        public Tab setText(int resId) {
            return setText(parent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            if (view != null) view.update();
            return this;
        }

        public Tab setIcon(int resId) {
            return setIcon(parent.getContext().getDrawable(resId));
        }

        public Drawable getIcon() {
            return icon;
        }

        public Tab setCustomView(View view) {
            customView = view;
            if (this.view != null) this.view.update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false));
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setContentDescription(CharSequence description) {
            contentDesc = description;
            if (view != null) view.setContentDescription(description);
            return this;
        }

        public CharSequence getContentDescription() {
            return contentDesc;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent != null && position != INVALID_POSITION && parent.getSelectedTabPosition() == position;
        }

        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }
    }

    /** The clickable view of one tab: its custom view, or icon above text. */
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

        public Tab getTab() {
            return tab;
        }

        void update() {
            removeAllViews();
            View custom = tab.customView;
            if (custom != null) {
                if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                addView(custom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            } else {
                addIconAndText();
            }
            boolean on = tab == selected;
            setSelected(on);
            dispatchSetSelected(on);
        }

        private void addIconAndText() {
            if (tab.icon != null) {
                ImageView image = new ImageView(getContext());
                image.setImageDrawable(tab.icon);
                addView(image, new LayoutParams(dp(24), dp(24)));
            }
            if (tab.text != null) {
                TextView label = new TextView(getContext());
                label.setText(tab.text);
                label.setGravity(Gravity.CENTER);
                label.setSingleLine(true);
                if (tabTextColors != null) label.setTextColor(tabTextColors);
                addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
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
