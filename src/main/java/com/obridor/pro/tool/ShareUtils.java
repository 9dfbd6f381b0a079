/*
 * Sends text as a plain-text ACTION_SEND intent.
 */
package com.obridor.pro.tool;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares text through the system share chooser.
 */
public class ShareUtils {
    public static void shareText(Activity activity, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping it in a chooser shows the app picker under the given title each time, even when
        // a default app is set.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
