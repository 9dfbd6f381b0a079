/*
 * Stand-in for the menu of com.google.android.material.navigation.NavigationBarView (Material
 * Components): a plain android.view.Menu of MenuItems kept in "order" order, at most maxItems of
 * them, no sub-menus. Every change is reported to its NavigationBarView, which redraws its items;
 * one checked item at a time (the selected one).
 */
package com.google.android.material.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class NavigationBarMenu implements Menu {
    private final Context context;
    private final NavigationBarView owner;
    private final int maxItems;
    private final List<Item> items = new ArrayList<>();

    NavigationBarMenu(Context context, NavigationBarView owner, int maxItems) {
        this.context = context;
        this.owner = owner;
        this.maxItems = maxItems;
    }

    private void changed() {
        owner.menuChanged();
    }

    /** Unchecks every other item (only one is selected). */
    void checkOnly(Item item) {
        for (Item i : items) i.checked = i == item;
    }

    List<Item> visibleItems() {
        List<Item> out = new ArrayList<>();
        for (Item i : items) if (i.visible) out.add(i);
        return out;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return add(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return add(0, 0, 0, titleRes);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return add(groupId, itemId, order, context.getResources().getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        if (items.size() + 1 > maxItems) {
            throw new IllegalArgumentException("Maximum number of items supported by " + owner.getClass().getSimpleName()
                    + " is " + maxItems + ". Limit can be checked with " + owner.getClass().getSimpleName() + "#getMaxItemCount()");
        }
        Item item = new Item(this, groupId, itemId, order, title);
        int at = items.size();
        while (at > 0 && items.get(at - 1).order > order) at--;
        items.add(at, item);
        changed();
        return item;
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedOperationException(owner.getClass().getSimpleName() + " does not support submenus");
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return addSubMenu(null);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return addSubMenu(title);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return addSubMenu(null);
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public void removeItem(int id) {
        items.removeIf(i -> i.id == id);
        changed();
    }

    @Override
    public void removeGroup(int groupId) {
        items.removeIf(i -> i.group == groupId);
        changed();
    }

    @Override
    public void clear() {
        items.clear();
        changed();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (Item i : items) if (i.group == group) i.checkable = checkable;
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (Item i : items) if (i.group == group) i.visible = visible;
        changed();
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (Item i : items) if (i.group == group) i.enabled = enabled;
        changed();
    }

    @Override
    public boolean hasVisibleItems() {
        return !visibleItems().isEmpty();
    }

    @Override
    public MenuItem findItem(int id) {
        for (Item i : items) if (i.id == id) return i;
        return null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        MenuItem item = findItem(id);
        return item != null && owner.selectItem(item);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }

    /** One item of the bar. */
    static final class Item implements MenuItem {
        private final NavigationBarMenu menu;
        final int group, id, order;
        CharSequence title, titleCondensed;
        Drawable icon;
        Intent intent;
        char numeric, alpha;
        boolean checkable = true, checked, visible = true, enabled = true;
        OnMenuItemClickListener clickListener;
        View actionView;
        ActionProvider actionProvider;

        Item(NavigationBarMenu menu, int group, int id, int order, CharSequence title) {
            this.menu = menu;
            this.group = group;
            this.id = id;
            this.order = order;
            this.title = title;
        }

        private MenuItem changed() {
            menu.changed();
            return this;
        }

        @Override public int getItemId() { return id; }
        @Override public int getGroupId() { return group; }
        @Override public int getOrder() { return order; }

        @Override
        public MenuItem setTitle(CharSequence title) {
            this.title = title;
            return changed();
        }

        @Override
        public MenuItem setTitle(int title) {
            return setTitle(menu.context.getResources().getString(title));
        }

        @Override public CharSequence getTitle() { return title; }

        @Override
        public MenuItem setTitleCondensed(CharSequence title) {
            titleCondensed = title;
            return this;
        }

        @Override public CharSequence getTitleCondensed() { return titleCondensed != null ? titleCondensed : title; }

        @Override
        public MenuItem setIcon(Drawable icon) {
            this.icon = icon;
            return changed();
        }

        @Override
        public MenuItem setIcon(int iconRes) {
            return setIcon(iconRes == 0 ? null : menu.context.getDrawable(iconRes));
        }

        @Override public Drawable getIcon() { return icon; }

        @Override
        public MenuItem setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        @Override public Intent getIntent() { return intent; }

        @Override
        public MenuItem setShortcut(char numericChar, char alphaChar) {
            numeric = numericChar;
            alpha = alphaChar;
            return this;
        }

        @Override
        public MenuItem setNumericShortcut(char numericChar) {
            numeric = numericChar;
            return this;
        }

        @Override public char getNumericShortcut() { return numeric; }

        @Override
        public MenuItem setAlphabeticShortcut(char alphaChar) {
            alpha = alphaChar;
            return this;
        }

        @Override public char getAlphabeticShortcut() { return alpha; }

        @Override
        public MenuItem setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        @Override public boolean isCheckable() { return checkable; }

        @Override
        public MenuItem setChecked(boolean checked) {
            if (checked) menu.checkOnly(this);
            else this.checked = false;
            return changed();
        }

        @Override public boolean isChecked() { return checked; }

        @Override
        public MenuItem setVisible(boolean visible) {
            this.visible = visible;
            return changed();
        }

        @Override public boolean isVisible() { return visible; }

        @Override
        public MenuItem setEnabled(boolean enabled) {
            this.enabled = enabled;
            return changed();
        }

        @Override public boolean isEnabled() { return enabled; }
        @Override public boolean hasSubMenu() { return false; }
        @Override public SubMenu getSubMenu() { return null; }

        @Override
        public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            clickListener = listener;
            return this;
        }

        @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
        @Override public void setShowAsAction(int actionEnum) { }
        @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }

        @Override
        public MenuItem setActionView(View view) {
            actionView = view;
            return this;
        }

        @Override
        public MenuItem setActionView(int resId) {
            return this;
        }

        @Override public View getActionView() { return actionView; }

        @Override
        public MenuItem setActionProvider(ActionProvider actionProvider) {
            this.actionProvider = actionProvider;
            return this;
        }

        @Override public ActionProvider getActionProvider() { return actionProvider; }
        @Override public boolean expandActionView() { return false; }
        @Override public boolean collapseActionView() { return false; }
        @Override public boolean isActionViewExpanded() { return false; }
        @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
    }
}
