/*
 * Stand-in for androidx.viewpager2.widget.ViewPager2 (AndroidX ViewPager2 library). It builds every
 * page of its adapter at once (for a FragmentStateAdapter: each page's fragment and its view) and
 * rebuilds them when the adapter's data changes; it shows one page at a time (the others are GONE).
 * The first onPageSelected goes out posted to the main looper after setAdapter (or after the data
 * first becomes non-empty), so callbacks registered right after setAdapter get it; later ones come
 * from setCurrentItem, as a TabLayoutMediator calls it when a tab is tapped.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RecyclerView.Adapter adapter;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;
    private boolean firstSelectionPending, firstSelectionPosted, building, dirty;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };

    private final Runnable firstSelection = () -> {
        firstSelectionPosted = false;
        if (firstSelectionPending && count() > 0) {
            firstSelectionPending = false;
            dispatchSelected(currentItem);
        }
    };

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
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
                for (int i = 0; i < count(); i++) {
                    RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                    adapter.onBindViewHolder(holder, i);
                    addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            } while (dirty);
        } finally {
            building = false;
        }
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentItem ? VISIBLE : GONE);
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
        int n = count();
        if (n == 0) return;
        item = Math.max(0, Math.min(item, n - 1));
        if (item == currentItem) return;
        currentItem = item;
        showCurrent();
        firstSelectionPending = false;
        dispatchSelected(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Every page is built at once, so any limit already holds; as in the library, it is -1 (the
     * default) or above 0.
     */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != -1) throw new IllegalArgumentException("Offscreen page limit must be -1 or a number > 0");
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void dispatchSelected(int position) {
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(position);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
