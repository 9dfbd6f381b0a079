package com.obridor.pro.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws danmaku over the video. addDanmu places each one by its position code: 3 scrolls right to
 * left across the view (about 8 s), 0 is held at the top, 1 in the centre, 2 at the bottom (4 s
 * each). A danmaku waits, unseen, until its time. Motion and hold time run only between start()
 * and pause(), following playback, in 16 ms steps posted on the view's handler (a test advances
 * them with the main looper's clock). Call from the UI thread.
 */
public class DanmuMasterView extends View {
    private static final int CENTER = 1, BOTTOM = 2, SCROLL = 3;
    private static final long SCROLL_MS = 8000, HOLD_MS = 4000, FRAME_MS = 16;

    private static class Danmu {
        String text;
        float size, width, x = Float.NaN;
        int color, position, row;
        long age, due;
    }

    private final List<Danmu> danmus = new ArrayList<>();
    private final List<Danmu> waiting = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private long lastFrame;
    private final Runnable frame = this::onFrame;

    public DanmuMasterView(Context context) {
        this(context, null);
    }

    public DanmuMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }

    /**
     * Adds one danmaku. size is in sp; position is 0 top, 1 centre, 2 bottom, 3 scrolling; lane is
     * the code the callers pair with it (not needed here); time is when it shows, on the wall clock
     * (ms): one still ahead waits unseen until then, one already past (a sent danmaku) shows at once.
     */
    public void addDanmu(String text, int size, int color, int position, int lane, long time) {
        Danmu d = new Danmu();
        d.text = text;
        d.size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size > 0 ? size : 16,
                getResources().getDisplayMetrics());
        paint.setTextSize(d.size);
        d.width = paint.measureText(text);
        d.color = color;
        d.position = position;
        // The wait runs on the clock of the motion.
        long now = SystemClock.uptimeMillis();
        d.due = now + time - System.currentTimeMillis();
        if (d.due > now) {
            waiting.add(d);
        } else {
            show(d);
        }
        if (started) schedule();
    }

    private void show(Danmu d) {
        d.row = freeRow(d);
        danmus.add(d);
        invalidate();
    }

    /** Playback runs: danmaku move and time out. */
    public void start() {
        started = true;
        schedule();
    }

    /** Playback stopped: danmaku freeze where they are. */
    public void pause() {
        started = false;
        removeCallbacks(frame);
    }

    /** The texts on screen now, oldest first. */
    public List<String> getDanmuTexts() {
        List<String> texts = new ArrayList<>();
        for (Danmu d : danmus) texts.add(d.text);
        return texts;
    }

    private void schedule() {
        lastFrame = SystemClock.uptimeMillis();
        removeCallbacks(frame);
        if (!danmus.isEmpty() || !waiting.isEmpty()) postDelayed(frame, FRAME_MS);
    }

    private void onFrame() {
        long now = SystemClock.uptimeMillis();
        long dt = now - lastFrame;
        lastFrame = now;
        int width = getWidth();
        for (Iterator<Danmu> it = waiting.iterator(); it.hasNext(); ) {
            Danmu d = it.next();
            if (d.due <= now) {
                it.remove();
                show(d);
            }
        }
        for (Iterator<Danmu> it = danmus.iterator(); it.hasNext(); ) {
            Danmu d = it.next();
            d.age += dt;
            if (d.position == SCROLL) {
                if (Float.isNaN(d.x)) d.x = width;
                d.x -= dt * (width + d.width) / SCROLL_MS;
                if (d.x + d.width < 0) it.remove();
            } else if (d.age >= HOLD_MS) {
                it.remove();
            }
        }
        invalidate();
        if (started && (!danmus.isEmpty() || !waiting.isEmpty())) postDelayed(frame, FRAME_MS);
    }

    private int rowHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
    }

    private int rows() {
        return Math.max(1, getHeight() / rowHeight());
    }

    // Scrolling: the first row whose last danmaku has fully come in. Held: the first row (from the
    // top, the middle or the bottom) that no held danmaku of that place uses.
    private int freeRow(Danmu d) {
        int rows = rows();
        for (int i = 0; i < rows; i++) {
            int row = d.position == BOTTOM ? rows - 1 - i : d.position == CENTER ? (rows / 2 + i) % rows : i;
            boolean free = true;
            for (Danmu o : danmus) {
                if (o.position != d.position || o.row != row) continue;
                if (d.position != SCROLL || Float.isNaN(o.x) || o.x + o.width > getWidth()) free = false;
            }
            if (free) return row;
        }
        return d.position == BOTTOM ? rows - 1 : d.position == CENTER ? rows / 2 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = rowHeight();
        for (Danmu d : danmus) {
            paint.setTextSize(d.size);
            paint.setColor(d.color);
            float x = d.position == SCROLL ? (Float.isNaN(d.x) ? getWidth() : d.x) : (getWidth() - d.width) / 2;
            canvas.drawText(d.text, x, d.row * rowHeight + (rowHeight + d.size) / 2 - paint.descent(), paint);
        }
    }
}
