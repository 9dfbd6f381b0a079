package com.obridor.pro.tool;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Fades (and slides) panels in and out. The boolean says whether the view's visibility follows:
 * a fade-in makes it VISIBLE first, a fade-out makes it GONE when done (then restores alpha and
 * position, so a plain setVisibility(VISIBLE) later shows it whole). Each call first cancels the
 * view's running animation, so the last call decides the final state.
 */
public class AnimationUtils {
    public static void fadeIn(View view, long duration, boolean visibility) {
        in(view, duration, visibility, false);
    }

    public static void fadeOut(View view, long duration, boolean visibility) {
        out(view, duration, visibility, false);
    }

    public static void fadeInSlideUp(View view, long duration, boolean visibility) {
        in(view, duration, visibility, true);
    }

    public static void fadeOutSlideDown(View view, long duration, boolean visibility) {
        out(view, duration, visibility, true);
    }

    private static void in(View view, long duration, boolean visibility, boolean slide) {
        view.animate().cancel();
        if (visibility && view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            if (slide) view.setTranslationY(distance(view));
            view.setVisibility(View.VISIBLE);
        }
        ViewPropertyAnimator animator = view.animate().alpha(1f).setDuration(duration);
        if (slide) animator.translationY(0f);
    }

    private static void out(View view, long duration, boolean visibility, boolean slide) {
        view.animate().cancel();
        ViewPropertyAnimator animator = view.animate().alpha(0f).setDuration(duration);
        if (slide) animator.translationY(distance(view));
        animator.withEndAction(() -> {
            if (visibility) {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                view.setTranslationY(0f);
            }
        });
    }

    // Slides by the view's height, or 100 dp while it has none yet.
    private static float distance(View view) {
        return view.getHeight() > 0 ? view.getHeight() : 100 * view.getResources().getDisplayMetrics().density;
    }
}
