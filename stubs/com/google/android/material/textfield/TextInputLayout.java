/*
 * Stand-in for com.google.android.material.textfield.TextInputLayout (Material Components): a
 * vertical LinearLayout around an EditText, which shows its own hint.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
