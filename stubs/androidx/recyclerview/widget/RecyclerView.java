/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView library). It builds
 * one item view per adapter item (onCreateViewHolder + onBindViewHolder), all at once and with no
 * recycling; the item views are its direct children in adapter order (getChildAt(i) is item i).
 * It lays them out as a vertical or horizontal list or a grid, as its LinearLayoutManager /
 * GridLayoutManager says, rebuilds on notifyDataSetChanged, scrolls (drag, smoothScrollToPosition)
 * and tells its OnScrollListeners.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static final int NO_POSITION = -1;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private boolean building, dirty, anchorPending = true, dragging;
    private int scrollState = SCROLL_STATE_IDLE;
    private int pendingPosition = NO_POSITION;
    private int[] rowSizes = new int[0];
    private int content;
    private float downX, downY, lastX, lastY;
    private final int touchSlop;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A data change rebuilds and rebinds every item here, inside the notifying call,
            // whereas the library only marks its items stale and rebinds them during its next
            // layout pass.
            rebuild();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        anchorPending = true;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        scrollTo(0, 0);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (this.layout != null) this.layout.rv = null;
        this.layout = layout;
        if (layout != null) layout.rv = this;
        anchorPending = true;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        if (building) {
            dirty = true;
            return;
        }
        building = true;
        try {
            do {
                dirty = false;
                removeAllViews();
                int n = adapter == null ? 0 : adapter.getItemCount();
                for (int i = 0; i < n; i++) {
                    // Every item gets a freshly created holder with view type 0, unlike the
                    // library, which asks getItemViewType, reuses recycled holders and binds only
                    // the items near the visible area.
                    ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                    adapter.onBindViewHolder(holder, i);
                    if (holder.itemView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                    }
                    addView(holder.itemView);
                }
            } while (dirty);
        } finally {
            building = false;
        }
        requestLayout();
        invalidate();
    }

    // ---- layout ----

    private boolean isVertical() {
        // With no layout manager the items still show, as a vertical list, whereas the library
        // lays out nothing until a LayoutManager is set.
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).getOrientation() == VERTICAL;
    }

    private int spanCount() {
        return layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1;
    }

    private boolean reversed() {
        return layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getReverseLayout();
    }

    private boolean anchorAtEnd() {
        return layout instanceof LinearLayoutManager
                && (((LinearLayoutManager) layout).getReverseLayout() ^ ((LinearLayoutManager) layout).getStackFromEnd());
    }

    private static int crossSpec(int lane, int margins, int dim) {
        if (dim >= 0) return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        if (lane < 0) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int avail = Math.max(0, lane - margins);
        return MeasureSpec.makeMeasureSpec(avail, dim == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    private static int mainSpec(int mode, int size, int margins, int dim) {
        if (dim >= 0) return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        if (dim == ViewGroup.LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, size - margins), mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vert = isVertical();
        int span = spanCount();
        int cSpec = vert ? widthSpec : heightSpec, mSpec = vert ? heightSpec : widthSpec;
        int cPad = vert ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mPad = vert ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cMode = MeasureSpec.getMode(cSpec), cSize = MeasureSpec.getSize(cSpec);
        int mMode = MeasureSpec.getMode(mSpec), mSize = MeasureSpec.getSize(mSpec);
        int lane = cMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, cSize - cPad) / span;
        int n = getChildCount();
        rowSizes = new int[(n + span - 1) / span];
        int maxCross = 0;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cm = vert ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mm = vert ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int cs = crossSpec(lane, cm, vert ? lp.width : lp.height);
            int ms = mainSpec(mMode, mSize - mPad, mm, vert ? lp.height : lp.width);
            c.measure(vert ? cs : ms, vert ? ms : cs);
            maxCross = Math.max(maxCross, (vert ? c.getMeasuredWidth() : c.getMeasuredHeight()) + cm);
            int r = i / span;
            rowSizes[r] = Math.max(rowSizes[r], (vert ? c.getMeasuredHeight() : c.getMeasuredWidth()) + mm);
        }
        content = 0;
        for (int s : rowSizes) content += s;
        int cross;
        if (cMode == MeasureSpec.EXACTLY) cross = cSize;
        else if (cMode == MeasureSpec.AT_MOST) cross = span == 1 ? Math.min(cSize, maxCross + cPad) : cSize;
        else cross = maxCross * span + cPad;
        int main;
        if (mMode == MeasureSpec.EXACTLY) main = mSize;
        else if (mMode == MeasureSpec.AT_MOST) main = Math.min(mSize, content + mPad);
        else main = content + mPad;
        setMeasuredDimension(vert ? cross : main, vert ? main : cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vert = isVertical();
        int span = spanCount();
        int n = getChildCount();
        if (rowSizes.length * span < n) return; // not measured since the last rebuild
        int cStart = vert ? getPaddingLeft() : getPaddingTop();
        int mStart = vert ? getPaddingTop() : getPaddingLeft();
        int cAvail = (vert ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom()) - cStart;
        int lane = Math.max(0, cAvail) / span;
        int viewport = viewport();
        boolean rev = reversed();
        int shift = anchorAtEnd() && content < viewport ? viewport - content : 0;
        int[] rowStart = new int[rowSizes.length];
        for (int i = 1; i < rowSizes.length; i++) rowStart[i] = rowStart[i - 1] + rowSizes[i - 1];
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int row = i / span;
            int m = mStart + shift + (rev ? content - rowStart[row] - rowSizes[row] : rowStart[row]);
            int cr = cStart + (i % span) * lane;
            int x = vert ? cr + lp.leftMargin : m + lp.leftMargin;
            int y = vert ? m + lp.topMargin : cr + lp.topMargin;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        if (anchorPending && (n > 0 || adapter == null)) {
            anchorPending = false;
            setScroll(anchorAtEnd() ? maxScroll() : 0);
        } else {
            setScroll(Math.min(scrollPos(), maxScroll()));
        }
        if (pendingPosition != NO_POSITION) {
            int p = pendingPosition;
            pendingPosition = NO_POSITION;
            scrollToPositionNow(p);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- scrolling ----

    private int viewport() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, content - viewport());
    }

    private int scrollPos() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    private void setScroll(int pos) {
        int old = scrollPos();
        pos = Math.max(0, pos);
        if (pos == old && getScrollX() + getScrollY() == old) return;
        boolean vert = isVertical();
        // The position is kept in the View's own scroll offset, so getScrollX and getScrollY
        // change here, unlike the library, whose scrollTo does nothing and which scrolls by moving
        // its children, leaving those offsets at 0.
        scrollTo(vert ? 0 : pos, vert ? pos : 0);
        if (pos != old) {
            for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, vert ? 0 : pos - old, vert ? pos - old : 0);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        int d = isVertical() ? y : x;
        setScroll(Math.max(0, Math.min(maxScroll(), scrollPos() + d)));
    }

    public void smoothScrollToPosition(int position) {
        // The scroll jumps straight to the item, and the state goes to SETTLING and back to IDLE
        // within this one call, unlike the library, which animates over later frames and reports
        // IDLE when the animation ends.
        setScrollState(SCROLL_STATE_SETTLING);
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToPositionNow(position);
        } else {
            pendingPosition = position;
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Scrolls the least that shows the item. */
    private void scrollToPositionNow(int position) {
        if (position < 0 || position >= getChildCount()) return;
        View c = getChildAt(position);
        boolean vert = isVertical();
        int pad = vert ? getPaddingTop() : getPaddingLeft();
        int start = (vert ? c.getTop() : c.getLeft()) - pad;
        int end = (vert ? c.getBottom() : c.getRight()) - pad;
        int pos = scrollPos(), view = viewport();
        int target;
        if (start < pos || end - start > view) target = start;
        else if (end > pos + view) target = end - view;
        else target = pos;
        setScroll(Math.max(0, Math.min(maxScroll(), target)));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!isVertical()) return false;
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (isVertical()) return false;
        return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScroll();
    }

    private void setScrollState(int state) {
        if (state == scrollState) return;
        scrollState = state;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, state);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    private boolean startDrag(MotionEvent ev) {
        float d = isVertical() ? ev.getY() - downY : ev.getX() - downX;
        int direction = d < 0 ? 1 : -1; // dragging the finger up/left scrolls toward the end
        if (Math.abs(d) > touchSlop && (isVertical() ? canScrollVertically(direction) : canScrollHorizontally(direction))) {
            dragging = true;
            lastX = ev.getX();
            lastY = ev.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                return true;
            // Lifting the finger only ends the drag, with no fling, unlike the library, which
            // flings on release when the finger moved fast enough and stays SETTLING until that
            // fling stops.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;

        public void requestLayout() {
            if (rv != null) rv.requestLayout();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
