package com.obridor.pro.tool;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide "please wait" dialog with a message, shown while a post is under way.
 * Both calls run on the UI thread.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    /** Shows the dialog with the message, replacing one still showing. */
    public static void showProgress(Context context, String message) {
        dismissProgress();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
