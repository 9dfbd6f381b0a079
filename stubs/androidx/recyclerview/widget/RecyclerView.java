/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView library). It builds
 * one item view per adapter item (onCreateViewHolder + onBindViewHolder), all at once and with no
 * recycling; the item views are its direct children in adapter order (getChildAt(i) is item i).
 * It lays them out as a vertical or horizontal list or a grid, as its LinearLayoutManager /
 * GridLayoutManager says, rebuilds on the adapter's notify* calls, scrolls (drag, scrollBy,
 * scrollToPosition) and tells its OnScrollListeners.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private boolean building, dirty, anchorPending = true, fixedSize, dragging;
    private int scrollState = SCROLL_STATE_IDLE;
    private int pendingPosition = NO_POSITION, pendingOffset = Integer.MIN_VALUE;
    private int[] rowSizes = new int[0];
    private int content;
    private float downX, downY, lastX, lastY;
    private final int touchSlop;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { rebuild(); }
        @Override public void onItemRangeChanged(int start, int count, Object payload) { rebind(start, count, payload); }
        @Override public void onItemRangeInserted(int start, int count) { rebuild(); }
        @Override public void onItemRangeRemoved(int start, int count) { rebuild(); }
        @Override public void onItemRangeMoved(int from, int to, int count) { rebuild(); }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and layout manager ----

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        this.adapter = adapter;
        anchorPending = true;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        super.scrollTo(0, 0);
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

    public void setHasFixedSize(boolean fixed) {
        fixedSize = fixed;
    }

    public boolean hasFixedSize() {
        return fixedSize;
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
                holders.clear();
                int n = adapter == null ? 0 : adapter.getItemCount();
                for (int i = 0; i < n; i++) {
                    ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
                    adapter.bind(holder, i, Collections.emptyList());
                    if (holder.itemView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                    }
                    holders.add(holder);
                    addView(holder.itemView);
                }
            } while (dirty);
        } finally {
            building = false;
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void rebind(int start, int count, Object payload) {
        if (building) {
            dirty = true;
            return;
        }
        List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
        for (int i = start; i < start + count && i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            if (adapter.getItemViewType(i) != holder.itemViewType) {
                rebuild();
                return;
            }
            building = true;
            try {
                adapter.bind(holder, i, payloads);
            } finally {
                building = false;
            }
            if (dirty) {
                rebuild();
                return;
            }
        }
        requestLayout();
    }

    // ---- holders ----

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        for (ViewHolder h : holders) {
            if (h.itemView == child) return h;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    // ---- layout ----

    boolean isVertical() {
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
            int p = pendingPosition, off = pendingOffset;
            pendingPosition = NO_POSITION;
            scrollToPositionNow(p, off);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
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
        super.scrollTo(vert ? 0 : pos, vert ? pos : 0);
        if (pos != old) dispatchOnScrolled(vert ? 0 : pos - old, vert ? pos - old : 0);
    }

    @Override
    public void scrollBy(int x, int y) {
        int d = isVertical() ? y : x;
        setScroll(Math.max(0, Math.min(maxScroll(), scrollPos() + d)));
    }

    /** As in the library, scrolling to an absolute pixel offset is not supported; use scrollBy/scrollToPosition. */
    @Override
    public void scrollTo(int x, int y) {
    }

    public void smoothScrollBy(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void scrollToPosition(int position) {
        scrollToPosition(position, Integer.MIN_VALUE);
    }

    void scrollToPosition(int position, int offset) {
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToPositionNow(position, offset);
        } else {
            pendingPosition = position;
            pendingOffset = offset;
        }
    }

    public void smoothScrollToPosition(int position) {
        setScrollState(SCROLL_STATE_SETTLING);
        scrollToPosition(position);
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Offset MIN_VALUE scrolls the least that shows the item; otherwise puts its start that far from the viewport start. */
    private void scrollToPositionNow(int position, int offset) {
        if (position < 0 || position >= getChildCount()) return;
        View c = getChildAt(position);
        boolean vert = isVertical();
        int pad = vert ? getPaddingTop() : getPaddingLeft();
        int start = (vert ? c.getTop() : c.getLeft()) - pad;
        int end = (vert ? c.getBottom() : c.getRight()) - pad;
        int pos = scrollPos(), view = viewport();
        int target;
        if (offset != Integer.MIN_VALUE) target = start - offset;
        else if (start < pos || end - start > view) target = start;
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

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? Math.max(content, viewport()) : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return isVertical() ? viewport() : super.computeVerticalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : Math.max(content, viewport());
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return isVertical() ? super.computeHorizontalScrollExtent() : viewport();
    }

    public int getScrollState() {
        return scrollState;
    }

    private void setScrollState(int state) {
        if (state == scrollState) return;
        scrollState = state;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, state);
        onScrollStateChanged(state);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    public void onScrolled(int dx, int dy) {
    }

    public void onScrollStateChanged(int state) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    private boolean canScrollToward(float delta) {
        int dir = delta < 0 ? 1 : -1; // dragging the finger up/left scrolls toward the end
        return isVertical() ? canScrollVertically(dir) : canScrollHorizontally(dir);
    }

    private boolean startDrag(MotionEvent ev) {
        float d = isVertical() ? ev.getY() - downY : ev.getX() - downX;
        if (Math.abs(d) > touchSlop && canScrollToward(d)) {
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
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    /** Index range of children on screen along the scroll axis: {first, last}, or NO_POSITION. */
    int[] visibleRange(boolean completely) {
        int first = NO_POSITION, last = NO_POSITION;
        boolean vert = isVertical();
        int from = scrollPos() + (vert ? getPaddingTop() : getPaddingLeft());
        int to = from + viewport();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int s = vert ? c.getTop() : c.getLeft(), e = vert ? c.getBottom() : c.getRight();
            boolean in = completely ? s >= from && e <= to : e > from && s < to;
            if (in && c.getVisibility() == VISIBLE && e > s) {
                if (first == NO_POSITION) first = i;
                last = i;
            }
        }
        return new int[]{first, last};
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            stableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return stableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            bind(holder, position, Collections.emptyList());
        }

        final void bind(VH holder, int position, List<Object> payloads) {
            holder.position = position;
            holder.itemId = stableIds ? getItemId(position) : NO_ID;
            onBindViewHolder(holder, position, payloads);
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (observers.contains(observer)) throw new IllegalStateException("Observer " + observer + " is already registered.");
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        private List<AdapterDataObserver> copy() {
            return new ArrayList<>(observers);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : copy()) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count, null);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : copy()) o.onItemRangeChanged(start, count, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : copy()) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : copy()) o.onItemRangeRemoved(start, count);
        }

        public final void notifyItemMoved(int from, int to) {
            for (AdapterDataObserver o : copy()) o.onItemRangeMoved(from, to, 1);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }

        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void requestLayout() {
            if (rv != null) rv.requestLayout();
        }

        public int getChildCount() {
            return rv == null ? 0 : rv.getChildCount();
        }

        public View getChildAt(int index) {
            return rv == null ? null : rv.getChildAt(index);
        }

        public int getItemCount() {
            return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }

        public View findViewByPosition(int position) {
            return rv == null || position < 0 || position >= rv.getChildCount() ? null : rv.getChildAt(position);
        }

        public void scrollToPosition(int position) {
            if (rv != null) rv.scrollToPosition(position);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
