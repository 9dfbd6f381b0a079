/*
 * Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): a container around its
 * content. Pulling the content down past its top starts a refresh, pulling it up past its end
 * starts a load-more; autoRefresh()/autoLoadMore() start them from code. Each start shows a status
 * line in the gap above or below the content and calls the listener on the main looper;
 * finishRefresh()/finishLoadMore() end them. A refresh started before its listener is set calls
 * the listener once it is set. Load-more is on once its listener is set.
 */
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Keeps refresh and load-more in the refreshing and loading flags, never both at once: autoRefresh
 * and autoLoadMore refuse while either is set, and a drag only starts while neither is. The offset
 * comes from a halved, clamped drag or from a 200 ms animation, and it moves every child by
 * translation. dispatchDraw paints the status text itself in the gap instead of through header and
 * footer views, as the library does.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, pendingRefresh;
    private final float barHeight, touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset, downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 56 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        if (pendingRefresh && listener != null) {
            pendingRefresh = false;
            MAIN.post(this::fireRefresh);
        }
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        animateOffset(barHeight);
        MAIN.post(this::fireRefresh);
        return true;
    }

    public boolean autoLoadMore() {
        if (!canLoadMore()) return false;
        loading = true;
        animateOffset(-barHeight);
        MAIN.post(() -> {
            if (loading) loadMoreListener.onLoadMore(this);
        });
        return true;
    }

    private void fireRefresh() {
        if (!refreshing) return;
        if (refreshListener != null) refreshListener.onRefresh(this);
        else pendingRefresh = true;
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !refreshing && !loading;
    }

    public SmartRefreshLayout finishRefresh() {
        pendingRefresh = false;
        if (refreshing) {
            refreshing = false;
            animateOffset(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            animateOffset(0);
        }
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    // Pull gestures: taken over from the content only when it cannot scroll further that way.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsPull(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = startsPull(dy);
                if (dragging) setOffset(Math.max(-2 * barHeight, Math.min(2 * barHeight, dy / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && offset >= barHeight && autoRefresh()) return true;
                    if (released && offset <= -barHeight && autoLoadMore()) return true;
                    animateOffset(refreshing ? barHeight : loading ? -barHeight : 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startsPull(float dy) {
        if (refreshing || loading) return false;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop) return content == null || !content.canScrollVertically(-1);
        if (dy < -touchSlop) return canLoadMore() && (content == null || !content.canScrollVertically(1));
        return false;
    }

    private void animateOffset(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, to).setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(value);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset > 0) {
            String text = refreshing ? "正在刷新..." : offset >= barHeight ? "释放立即刷新" : "下拉可以刷新";
            canvas.drawText(text, getWidth() / 2f, offset / 2 + textPaint.getTextSize() / 3, textPaint);
        } else if (offset < 0) {
            String text = loading ? "正在加载..." : offset <= -barHeight ? "释放立即加载" : "上拉加载更多";
            canvas.drawText(text, getWidth() / 2f, getHeight() + offset / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
