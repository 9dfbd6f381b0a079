/*
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView library):
 * tells the stand-in RecyclerView to lay its items out as a vertical or horizontal list, optionally
 * reversed (item 0 at the far end) or stacked from the end, and reports which items are on screen.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (rv != null) rv.scrollToPosition(position, offset);
    }

    public int findFirstVisibleItemPosition() {
        return rv == null ? RecyclerView.NO_POSITION : rv.visibleRange(false)[0];
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return rv == null ? RecyclerView.NO_POSITION : rv.visibleRange(true)[0];
    }

    public int findLastVisibleItemPosition() {
        return rv == null ? RecyclerView.NO_POSITION : rv.visibleRange(false)[1];
    }

    public int findLastCompletelyVisibleItemPosition() {
        return rv == null ? RecyclerView.NO_POSITION : rv.visibleRange(true)[1];
    }
}
