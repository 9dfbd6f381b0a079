/*
 * Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView library):
 * tells the stand-in RecyclerView to lay its items out in rows of spanCount equal cells.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
