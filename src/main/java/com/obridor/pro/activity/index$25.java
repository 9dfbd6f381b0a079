package com.obridor.pro.activity;

import android.animation.ValueAnimator;
import android.widget.TextView;

    class index$25 implements ValueAnimator.AnimatorUpdateListener {

                final index indexActivity;

                final TextView tabView;

                 index$25(index indexActivity, TextView textView) {
                    this.indexActivity = indexActivity;
                    this.tabView = textView;
                }

                @Override 
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    this.tabView.setTextSize(floatValue);
                }
            }
