/*
 * Stand-in for com.google.android.material.navigation.NavigationBarView (Material Components): a
 * bar that shows each visible item of its menu (getMenu(), a real android.view.Menu: the
 * framework's own menu of an android.widget.PopupMenu; or inflateMenu) as a clickable cell with
 * icon and title. The cells are rebuilt on inflateMenu, on invalidate() (the app calls it after
 * adding items), on a colour change and on a tap. Each cell's id is its menu item's id, so
 * findViewById(itemId).performClick() taps it. A tap asks the OnItemSelectedListener; the item
 * becomes the selected one unless the listener returns false.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigationBarView extends FrameLayout {
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private static final int[] CHECKED = {android.R.attr.state_checked, android.R.attr.state_selected, android.R.attr.state_enabled};
    private static final int[] UNCHECKED = {android.R.attr.state_enabled};

    private final Menu menu;
    private final LinearLayout bar;
    private OnItemSelectedListener selectedListener;
    private ColorStateList iconTint, textColor, indicatorColor;
    private int selectedId;
    private boolean rebuilding;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        rebuild();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public int getSelectedItemId() {
        return selectedId;
    }

    /** What a tap on an item does. */
    private void selectItem(MenuItem item) {
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) return;
        selectedId = item.getItemId();
        rebuild();
    }

    // ---- colours ----

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        rebuild();
    }

    public void setItemTextColor(ColorStateList color) {
        textColor = color;
        rebuild();
    }

    public void setItemActiveIndicatorColor(ColorStateList color) {
        indicatorColor = color;
        rebuild();
    }

    // ---- the item cells ----

    @Override
    public void invalidate() {
        super.invalidate();
        if (menu != null) rebuild(); // null while the View constructor runs
    }

    private void rebuild() {
        if (rebuilding) return;
        rebuilding = true;
        try {
            List<MenuItem> items = new ArrayList<>();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) items.add(menu.getItem(i));
            }
            boolean any = false;
            for (MenuItem item : items) any |= item.getItemId() == selectedId;
            if (!any && !items.isEmpty()) selectedId = items.get(0).getItemId();
            bar.removeAllViews();
            for (MenuItem item : items) bar.addView(cell(item, items.size()));
        } finally {
            rebuilding = false;
        }
    }

    private LinearLayout cell(MenuItem item, int count) {
        boolean checked = item.getItemId() == selectedId;
        int[] state = checked ? CHECKED : UNCHECKED;
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setMinimumHeight(dp(56));
        cell.setId(item.getItemId());
        cell.setClickable(true);
        cell.setContentDescription(item.getTitle());
        cell.setOnClickListener(v -> selectItem(item));
        ImageView icon = new ImageView(getContext());
        if (item.getIcon() != null) {
            icon.setImageDrawable(item.getIcon().mutate());
            if (iconTint != null) icon.setImageTintList(ColorStateList.valueOf(iconTint.getColorForState(state, iconTint.getDefaultColor())));
        }
        if (checked && indicatorColor != null) {
            GradientDrawable pill = new GradientDrawable();
            pill.setCornerRadius(dp(16));
            pill.setColor(indicatorColor.getColorForState(state, indicatorColor.getDefaultColor()));
            icon.setBackground(pill);
            icon.setPadding(dp(16), dp(4), dp(16), dp(4));
        }
        int iconSize = dp(24);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize + icon.getPaddingLeft() + icon.getPaddingRight(),
                iconSize + icon.getPaddingTop() + icon.getPaddingBottom()));
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setSingleLine(true);
        if (textColor != null) title.setTextColor(textColor.getColorForState(state, textColor.getDefaultColor()));
        // As the library's automatic label mode: with more than three items only the selected one shows its title.
        title.setVisibility(count <= 3 || checked ? VISIBLE : GONE);
        cell.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.setSelected(checked);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }
}
