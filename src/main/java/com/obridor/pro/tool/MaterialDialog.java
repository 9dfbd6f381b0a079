package com.obridor.pro.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obridor.pro.R;

/**
 * A simple dialog (layout dialog_material): a message and up to three buttons. A button runs
 * its listener and leaves the dialog open; the caller dismisses it.
 * Setters return this for chaining; show() and dismiss() run on the UI thread.
 */
public class MaterialDialog {
    private final Dialog dialog;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_material);
    }

    public MaterialDialog setMessage(String message) {
        ((TextView) dialog.findViewById(R.id.md_message)).setText(message);
        return this;
    }

    public MaterialDialog setButton1(String text, View.OnClickListener listener) {
        return setButton(R.id.md_button1, text, listener);
    }

    public MaterialDialog setButton2(String text, View.OnClickListener listener) {
        return setButton(R.id.md_button2, text, listener);
    }

    public MaterialDialog setButton3(String text, View.OnClickListener listener) {
        return setButton(R.id.md_button3, text, listener);
    }

    /** false: back and taps outside do not close it. */
    public MaterialDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    private MaterialDialog setButton(int id, String text, View.OnClickListener listener) {
        Button button = dialog.findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
