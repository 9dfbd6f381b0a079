/*
 * Stand-in for com.google.android.material.navigation.NavigationBarView (Material Components): a
 * bar that shows each visible item of its menu (getMenu(), a real android.view.Menu; or inflateMenu
 * / the layout attribute app:menu when the app declares that attr) as a clickable cell with icon and
 * title, redrawn whenever the menu changes. Each cell's id is its menu item's id, so
 * findViewById(itemId).performClick() taps it. A tap or setSelectedItemId(id) asks the
 * OnItemSelectedListener; the item becomes the checked one unless the listener returns false.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public abstract class NavigationBarView extends FrameLayout {
    public static final int LABEL_VISIBILITY_AUTO = -1;
    public static final int LABEL_VISIBILITY_SELECTED = 0;
    public static final int LABEL_VISIBILITY_LABELED = 1;
    public static final int LABEL_VISIBILITY_UNLABELED = 2;

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    private static final int[] CHECKED = {android.R.attr.state_checked, android.R.attr.state_selected, android.R.attr.state_enabled};
    private static final int[] UNCHECKED = {android.R.attr.state_enabled};

    private final NavigationBarMenu menu;
    private final LinearLayout bar;
    private OnItemSelectedListener selectedListener;
    private OnItemReselectedListener reselectedListener;
    private ColorStateList iconTint, textColor, indicatorColor;
    private boolean indicatorEnabled = true;
    private int labelVisibility = LABEL_VISIBILITY_AUTO;
    private int iconSize;
    private boolean updating;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iconSize = dp(24);
        menu = new NavigationBarMenu(context, this, getMaxItemCount());
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int menuAttr = attrs == null ? 0 : getResources().getIdentifier("menu", "attr", context.getPackageName());
        if (menuAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
            int menuRes = a.getResourceId(0, 0);
            a.recycle();
            if (menuRes != 0) inflateMenu(menuRes);
        }
    }

    /** Most items the bar takes; adding more throws IllegalArgumentException. */
    public abstract int getMaxItemCount();

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnItemReselectedListener(OnItemReselectedListener listener) {
        reselectedListener = listener;
    }

    public int getSelectedItemId() {
        for (NavigationBarMenu.Item i : menu.visibleItems()) if (i.checked) return i.id;
        return 0;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) selectItem(item);
    }

    /** What a tap on an item does. Returns true when the item ends up selected. */
    boolean selectItem(MenuItem item) {
        if (!item.isEnabled()) return false;
        NavigationBarMenu.Item it = (NavigationBarMenu.Item) item;
        if (reselectedListener != null && item.getItemId() == getSelectedItemId()) {
            reselectedListener.onNavigationItemReselected(item);
            return true;
        }
        if (it.clickListener != null && it.clickListener.onMenuItemClick(item)) return false;
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) return false;
        item.setChecked(true);
        return true;
    }

    // ---- colours and sizes ----

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        menuChanged();
    }

    public ColorStateList getItemIconTintList() {
        return iconTint;
    }

    public void setItemTextColor(ColorStateList color) {
        textColor = color;
        menuChanged();
    }

    public ColorStateList getItemTextColor() {
        return textColor;
    }

    public void setItemActiveIndicatorColor(ColorStateList color) {
        indicatorColor = color;
        menuChanged();
    }

    public ColorStateList getItemActiveIndicatorColor() {
        return indicatorColor;
    }

    public void setItemActiveIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        menuChanged();
    }

    public void setItemIconSize(int size) {
        iconSize = size;
        menuChanged();
    }

    public void setLabelVisibilityMode(int mode) {
        labelVisibility = mode;
        menuChanged();
    }

    public int getLabelVisibilityMode() {
        return labelVisibility;
    }

    // ---- the item cells ----

    void menuChanged() {
        if (updating) return;
        updating = true;
        try {
            List<NavigationBarMenu.Item> items = menu.visibleItems();
            boolean any = false;
            for (NavigationBarMenu.Item i : items) any |= i.checked;
            if (!any && !items.isEmpty()) menu.checkOnly(items.get(0));
            bar.removeAllViews();
            for (NavigationBarMenu.Item i : items) bar.addView(cell(i, items.size()));
        } finally {
            updating = false;
        }
    }

    private View cell(NavigationBarMenu.Item item, int count) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setMinimumHeight(dp(56));
        cell.setId(item.id);
        cell.setClickable(true);
        cell.setEnabled(item.enabled);
        cell.setContentDescription(item.title);
        cell.setOnClickListener(v -> selectItem(item));
        int[] state = item.checked ? CHECKED : UNCHECKED;
        ImageView icon = new ImageView(getContext());
        if (item.icon != null) {
            Drawable d = item.icon.mutate();
            icon.setImageDrawable(d);
            if (iconTint != null) icon.setImageTintList(ColorStateList.valueOf(iconTint.getColorForState(state, iconTint.getDefaultColor())));
        }
        if (item.checked && indicatorEnabled && indicatorColor != null) {
            GradientDrawable pill = new GradientDrawable();
            pill.setCornerRadius(dp(16));
            pill.setColor(indicatorColor.getColorForState(state, indicatorColor.getDefaultColor()));
            icon.setBackground(pill);
            icon.setPadding(dp(16), dp(4), dp(16), dp(4));
        }
        cell.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        icon.getLayoutParams().height = iconSize + icon.getPaddingTop() + icon.getPaddingBottom();
        icon.getLayoutParams().width = iconSize + icon.getPaddingLeft() + icon.getPaddingRight();
        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setSingleLine(true);
        if (textColor != null) title.setTextColor(textColor.getColorForState(state, textColor.getDefaultColor()));
        int mode = labelVisibility == LABEL_VISIBILITY_AUTO ? (count > 3 ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED) : labelVisibility;
        boolean shown = mode == LABEL_VISIBILITY_LABELED || (mode == LABEL_VISIBILITY_SELECTED && item.checked);
        title.setVisibility(shown ? VISIBLE : GONE);
        cell.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.setSelected(item.checked);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }
}
