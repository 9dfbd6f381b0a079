/*
 * Animator update listener that copies each animated float into the text size of the TextView
 * given to the constructor.
 */
package com.obridor.pro.activity;

import android.animation.ValueAnimator;
import android.widget.TextView;

    class IndexTextSizeAnimListener implements ValueAnimator.AnimatorUpdateListener {

                final index indexActivity;

                final TextView tabView;

                 IndexTextSizeAnimListener(index indexActivity, TextView textView) {
                    this.indexActivity = indexActivity;
                    this.tabView = textView;
                }

                @Override 
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The cast requires a float animator. For example, ofFloat(14f, 16f) gives 15f
                    // halfway, while an int animator would throw ClassCastException.
                    float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    // setTextSize(float) takes sp units, so 15f means 15sp.
                    this.tabView.setTextSize(floatValue);
                }
            }
