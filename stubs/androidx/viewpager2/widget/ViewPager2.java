/*
 * Stand-in for androidx.viewpager2.widget.ViewPager2 (AndroidX ViewPager2 library). It builds every
 * page of its adapter at once (for a FragmentStateAdapter: each page's fragment and its view) and
 * rebuilds them when the adapter's data changes; it shows one page at a time (the others are GONE).
 * The first onPageSelected goes out posted to the main looper after setAdapter (or after the data
 * first becomes non-empty), so callbacks registered right after setAdapter get it; later ones come
 * from setCurrentItem, a horizontal swipe, or a TabLayoutMediator.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends FrameLayout {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RecyclerView.Adapter adapter;
    private final List<RecyclerView.ViewHolder> pages = new ArrayList<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;
    private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private int orientation = ORIENTATION_HORIZONTAL;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean userInputEnabled = true;
    private boolean firstSelectionPending, firstSelectionPosted, building, dirty, dragging;
    private float downX, downY;
    private final int touchSlop;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { dataChanged(); }
        @Override public void onItemRangeChanged(int start, int count) { dataChanged(); }
        @Override public void onItemRangeInserted(int start, int count) { dataChanged(); }
        @Override public void onItemRangeRemoved(int start, int count) { dataChanged(); }
        @Override public void onItemRangeMoved(int from, int to, int count) { dataChanged(); }
    };

    private final Runnable firstSelection = () -> {
        firstSelectionPosted = false;
        if (firstSelectionPending && adapter != null && adapter.getItemCount() > 0) {
            firstSelectionPending = false;
            dispatchSelected(currentItem);
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        buildPages();
        firstSelectionPending = adapter != null;
        postFirstSelection();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    private void buildPages() {
        if (building) {
            dirty = true;
            return;
        }
        building = true;
        try {
            do {
                dirty = false;
                removeAllViews();
                pages.clear();
                for (int i = 0; i < count(); i++) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    pages.add(holder);
                    addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            } while (dirty);
        } finally {
            building = false;
        }
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).itemView.setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }

    private void dataChanged() {
        buildPages();
        int n = count();
        if (n == 0) {
            currentItem = 0;
        } else if (currentItem >= n) {
            currentItem = n - 1;
            showCurrent();
            if (!firstSelectionPending) dispatchSelected(currentItem);
        }
        postFirstSelection();
    }

    private void postFirstSelection() {
        if (firstSelectionPending && !firstSelectionPosted && count() > 0) {
            firstSelectionPosted = true;
            MAIN.post(firstSelection);
        }
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int n = count();
        if (n == 0) return;
        item = Math.max(0, Math.min(item, n - 1));
        if (item == currentItem) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        currentItem = item;
        showCurrent();
        if (smoothScroll) setScrollState(SCROLL_STATE_SETTLING);
        firstSelectionPending = false;
        dispatchSelected(item);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        offscreenPageLimit = limit;
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    private void dispatchSelected(int position) {
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(position);
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrolled(position, 0f, 0);
    }

    private void setScrollState(int state) {
        if (state == scrollState) return;
        scrollState = state;
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrollStateChanged(state);
    }

    // ---- swipe: a drag along the orientation past a quarter of the page turns it ----

    private float along(MotionEvent ev) {
        return orientation == ORIENTATION_HORIZONTAL ? ev.getX() - downX : ev.getY() - downY;
    }

    private float across(MotionEvent ev) {
        return orientation == ORIENTATION_HORIZONTAL ? ev.getY() - downY : ev.getX() - downX;
    }

    private boolean childScrolls(View v, int direction, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft(), cy = y + g.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && childScrolls(c, direction, cx, cy)) return true;
            }
        }
        return v != this && (orientation == ORIENTATION_HORIZONTAL ? v.canScrollHorizontally(direction) : v.canScrollVertically(direction));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float d = along(ev);
                if (!dragging && Math.abs(d) > touchSlop && Math.abs(d) > 2 * Math.abs(across(ev))
                        && !childScrolls(this, d < 0 ? 1 : -1, ev.getX(), ev.getY())) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && !dragging) onInterceptTouchEvent(ev);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            float d = along(ev);
            int size = orientation == ORIENTATION_HORIZONTAL ? getWidth() : getHeight();
            int target = action == MotionEvent.ACTION_UP && Math.abs(d) > size / 4f ? currentItem + (d < 0 ? 1 : -1) : currentItem;
            setCurrentItem(target, true);
        }
        return true;
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
