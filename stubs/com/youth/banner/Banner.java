/*
 * Stand-in for Banner (com.youth.banner): shows its adapter's items one page at a time and, while
 * started, turns to the next page every few seconds (main looper), wrapping round at the end. An
 * indicator, if set, sits at the bottom centre. A lifecycle owner that is an Activity stops the
 * turning while the activity is stopped and for good once it is destroyed.
 */
package com.youth.banner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long LOOP_TIME = 3000;

    private final FrameLayout page;
    private final List<BannerImageHolder> holders = new ArrayList<>();
    private BannerImageAdapter adapter;
    private CircleIndicator indicator;
    private Integer indicatorSelectedColor;
    private int current;
    private boolean started, paused;
    private Application.ActivityLifecycleCallbacks lifecycle;
    private final Runnable turn = () -> {
        if (getItemCount() > 1) {
            current = (current + 1) % getItemCount();
            showCurrent();
        }
        scheduleTurn();
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new FrameLayout(context);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAdapter(BannerImageAdapter adapter) {
        this.adapter = adapter;
        holders.clear();
        for (int i = 0; i < getItemCount(); i++) holders.add(null);
        current = 0;
        showCurrent();
        return this;
    }

    public BannerImageAdapter getAdapter() {
        return adapter;
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Builds and binds a page the first time it is shown, then keeps it. */
    @SuppressWarnings("unchecked")
    private void showCurrent() {
        page.removeAllViews();
        int count = getItemCount();
        if (count > 0) {
            BannerImageHolder holder = holders.get(current);
            if (holder == null) {
                holder = adapter.onCreateHolder(page);
                holders.set(current, holder);
                adapter.onBindView(holder, adapter.getData(current), current, count);
            }
            page.addView(holder.itemView);
        }
        if (indicator != null) indicator.onPageChanged(count, current);
    }

    public Banner setIndicator(CircleIndicator indicator) {
        if (this.indicator != null) removeView(this.indicator);
        this.indicator = indicator;
        if (indicatorSelectedColor != null) indicator.setSelectedColor(indicatorSelectedColor);
        float density = getResources().getDisplayMetrics().density;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * density);
        addView(indicator, lp);
        indicator.onPageChanged(getItemCount(), current);
        return this;
    }

    public Banner setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
        if (indicator != null) indicator.setSelectedColor(color);
        return this;
    }

    /** Insets the page by the given widths (dp), as if the neighbouring pages took those edges. */
    public Banner setBannerGalleryEffect(int leftItemWidth, int rightItemWidth) {
        float density = getResources().getDisplayMetrics().density;
        page.setPadding((int) (leftItemWidth * density), 0, (int) (rightItemWidth * density), 0);
        return this;
    }

    public Banner start() {
        started = true;
        scheduleTurn();
        return this;
    }

    private void scheduleTurn() {
        MAIN.removeCallbacks(turn);
        if (started && !paused) MAIN.postDelayed(turn, LOOP_TIME);
    }

    /** Takes an Activity (any other owner is ignored): pauses while it is stopped, stops when it is destroyed. */
    public Banner addBannerLifecycleObserver(Object owner) {
        if (!(owner instanceof Activity) || lifecycle != null) return this;
        Activity activity = (Activity) owner;
        lifecycle = new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) {
                if (a == activity) { paused = false; scheduleTurn(); }
            }

            public void onActivityStopped(Activity a) {
                if (a == activity) { paused = true; MAIN.removeCallbacks(turn); }
            }

            public void onActivityDestroyed(Activity a) {
                if (a != activity) return;
                started = false;
                MAIN.removeCallbacks(turn);
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            public void onActivityCreated(Activity a, Bundle b) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        return this;
    }
}
