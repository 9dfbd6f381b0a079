/*
 * Sends a reply to one comment from the reply form. A click with text hides the keyboard, shows a
 * progress dialog and posts a task to player.handler that sends user, text and gid as a form POST
 * to sendSubComment. Both callbacks post back to player.handler, dismiss the dialog and show a
 * toast. A reply containing a fixed marker string clears the form, resets the per-comment arrays
 * and reloads comment page 1.
 */
package com.obridor.pro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.obridor.pro.tool.AnimationUtils;
import com.obridor.pro.tool.ProgressDialogUtil;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a reply to the comment whose id is in CommentID.
 */
class ReplySendListener
implements View.OnClickListener {
    /**
     * Used only to hide the soft keyboard.
     */
    final Activity val$activity;
    /**
     * Context for the progress dialog, the toasts and the comment reload.
     */
    final Context val$context;

    ReplySendListener(Activity activity, Context context) {
        this.val$activity = activity;
        this.val$context = context;
    }

    @Override
    public void onClick(View v) {
        // The text is checked before the dialog is shown, so the empty branch has no dialog to
        // dismiss.
        String text = String.valueOf(player.sendcommenteditsub.getText());
        // isEmpty does not trim, so text made only of spaces is still sent.
        if (text != null && !text.isEmpty()) {
            player.hideKeyboard(this.val$activity);
            ProgressDialogUtil replyProgressDialog = new ProgressDialogUtil();
            // Every callback path dismisses this through the static dismissProgress before its
            // toast.
            ProgressDialogUtil.showProgress(this.val$context, "\u6b63\u5728\u56de\u590d\u4e2d...");
            // Building and enqueuing happen in a posted task, so onClick returns before the
            // request exists; enqueue then runs the call off the UI thread.
            player.handler.post(new Runnable(){
                @Override
                public void run() {
                    // gid is player.CommentID, the comment being answered; user comes from
                    // index.USER_ID.
                    FormBody formBody = new FormBody.Builder().add("user", index.USER_ID).add("text", text).add("gid", player.CommentID).build();
                    Request request = new Request.Builder().post(formBody).url(main.API + "api.php?type=sendSubComment").build();
                    player.client.newCall(request).enqueue(new Callback(){

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Handler handler = player.handler;
                            ProgressDialogUtil progressDialogUtil = replyProgressDialog;
                            Context context = val$context;
                            // OkHttp calls onFailure off the main thread, so dialog and toast work
                            // is posted to player.handler.
                            handler.post(() -> {
                                ProgressDialogUtil.dismissProgress();
                                Toasty.error(context, "\u7f51\u7edc\u8d85\u65f6\u6216\u670d\u52a1\u5668\u672a\u54cd\u5e94\uff01", 0, true).show();
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Read here, off the UI thread; only the string crosses into the
                            // posted task.
                            String responseData = response.body().string();
                            Handler handler = player.handler;
                            ProgressDialogUtil progressDialogUtil = replyProgressDialog;
                            Context context = val$context;
                            handler.post(() -> {
                                ProgressDialogUtil.dismissProgress();
                                // On success every entry of subms and shouqipl is nulled before
                                // page 1 is reloaded, which resets per-item state in both arrays.
                                if (responseData.contains("\u6210\u529f")) {
                                    player.sendcommenteditsub.setText("");
                                    // The loop is bounded by subms.length only, so shouqipl must
                                    // have at least that many slots.
                                    for (int i = 0; i < player.subms.length; ++i) {
                                        player.shouqipl[i] = null;
                                        player.subms[i] = null;
                                    }
                                    // Closes the form with the same animation and flag reset as
                                    // the close listeners.
                                    AnimationUtils.fadeOutSlideDown(player.sendcommentlayoutsub, 300L, true);
                                    player.showhfpl = false;
                                    // The page is passed as the string "1"; commentbottom is
                                    // cleared right after this reload is requested.
                                    player.getComment(context, "1", false);
                                    player.commentbottom = false;
                                    Toasty.success(context, responseData, 0, true).show();
                                } else {
                                    // In both branches the toast shows the server's reply text as
                                    // it arrived.
                                    Toasty.warning(context, responseData, 0, true).show();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            // onClick already runs on the UI thread; posting only defers the toast to a later
            // message.
            player.handler.post(() -> Toasty.warning(this.val$context, "\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9\uff01", 0, true).show());
        }
    }

}
