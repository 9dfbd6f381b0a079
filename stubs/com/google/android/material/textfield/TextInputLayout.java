/*
 * Stand-in for com.google.android.material.textfield.TextInputLayout (Material Components): a
 * vertical LinearLayout around an EditText; its hint goes to the EditText, and an error text, when
 * set, shows in red under it.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private EditText editText;
    private CharSequence hint;
    private ColorStateList hintColor;
    private TextView errorView;
    private boolean errorEnabled;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (editText == null && child instanceof EditText) {
            editText = (EditText) child;
            if (hint != null) editText.setHint(hint);
            if (hintColor != null) editText.setHintTextColor(hintColor);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) editText.setHint(hint);
    }

    public CharSequence getHint() {
        return hint != null ? hint : editText != null ? editText.getHint() : null;
    }

    public void setHintTextColor(ColorStateList color) {
        hintColor = color;
        if (editText != null) editText.setHintTextColor(color);
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled && errorView != null) errorView.setVisibility(GONE);
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public void setError(CharSequence error) {
        if (error == null || error.length() == 0) {
            if (errorView != null) {
                errorView.setText(null);
                errorView.setVisibility(GONE);
            }
            return;
        }
        errorEnabled = true;
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.parseColor("#D32F2F"));
            errorView.setTextSize(12);
            super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    public CharSequence getError() {
        return errorEnabled && errorView != null && errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }
}
