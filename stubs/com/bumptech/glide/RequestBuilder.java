/*
 * Stand-in for Glide's RequestBuilder: into(ImageView) clears the view, fetches the URL over
 * HTTP with okhttp off the UI thread, decodes it with BitmapFactory and sets it (cross-faded if
 * asked) on the main looper. A null/empty URL, a failed fetch or an undecodable body shows the
 * error drawable, if one was given. A request for an app resource sets it at once. Only the latest request into a view may set it; decoded
 * images are kept in a small memory cache.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder<TranscodeType> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int MAX_SIDE = 2048;
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The latest request made into each view (touched on the main thread only). */
    private static final Map<ImageView, RequestBuilder<?>> TARGETS = new WeakHashMap<>();

    private final Context context;
    private final String url;
    private final int resourceId;
    private int errorId;
    private boolean centerCrop;
    private DrawableTransitionOptions transition;

    RequestBuilder(Context context, String url, int resourceId) {
        this.context = context;
        this.url = url;
        this.resourceId = resourceId;
    }

    /** The stand-in RequestOptions carries no options, so there is nothing to take over. */
    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return this;
    }

    public RequestBuilder<TranscodeType> transition(DrawableTransitionOptions transitionOptions) {
        transition = transitionOptions;
        return this;
    }

    public RequestBuilder<TranscodeType> error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        centerCrop = true;
        return this;
    }

    public void into(ImageView view) {
        TARGETS.put(view, this);
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (resourceId != 0) {
            view.setImageResource(resourceId);
            return;
        }
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) { // null, empty or not an http(s) URL
            fail(view);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> fail(view));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) bitmap = decode(r.body().bytes());
                } catch (IOException | RuntimeException ignored) {
                }
                Bitmap result = bitmap;
                MAIN.post(() -> {
                    if (result == null) {
                        fail(view);
                        return;
                    }
                    CACHE.put(url, result);
                    if (TARGETS.get(view) == RequestBuilder.this) show(view, result);
                });
            }
        });
    }

    private void show(ImageView view, Bitmap bitmap) {
        Drawable image = new BitmapDrawable(context.getResources(), bitmap);
        if (transition == null) {
            view.setImageDrawable(image);
            return;
        }
        Drawable previous = view.getDrawable() != null ? view.getDrawable() : new ColorDrawable(Color.TRANSPARENT);
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{previous, image});
        fade.setCrossFadeEnabled(true);
        view.setImageDrawable(fade);
        fade.startTransition(transition.getDuration());
    }

    private void fail(ImageView view) {
        if (TARGETS.get(view) == this && errorId != 0) view.setImageResource(errorId);
    }

    private static Bitmap decode(byte[] data) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
