/*
 * Posts a new comment for player.vod_id and, when the server accepts it, closes the form and
 * reloads the comments. The click shows a progress dialog, hides the keyboard and reads
 * sendcommentedit; empty text ends there with a warning. Otherwise a runnable on player.handler
 * enqueues the sendComment POST, and each OkHttp callback posts its UI work back through
 * player.handler, where the dialog is dismissed.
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

class CommentSendListener
implements View.OnClickListener {
    final ProgressDialogUtil val$progressDialogUtil;
    final Context val$context;
    final Activity val$activity;

    CommentSendListener(ProgressDialogUtil progressDialogUtil, Context context, Activity activity) {
        this.val$progressDialogUtil = progressDialogUtil;
        this.val$context = context;
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProgressDialogUtil.showProgress(this.val$context, "\u6b63\u5728\u53d1\u5e03\u4e2d...");
        player.hideKeyboard(this.val$activity);
        // The text is captured at click time, so edits made while the request is pending don't
        // change what is sent.
        String text = String.valueOf(player.sendcommentedit.getText());
        if (text != null && !text.isEmpty()) {
            player.handler.post(new Runnable(){
                @Override
                public void run() {
                    // The form carries index.USER_ID as user, the typed text and player.vod_id.
                    FormBody formBody = new FormBody.Builder().add("user", index.USER_ID).add("text", text).add("vod_id", player.vod_id).build();
                    Request request = new Request.Builder().post(formBody).url(main.API + "api.php?type=sendComment").build();
                    player.client.newCall(request).enqueue(new Callback(){

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Handler handler = player.handler;
                            ProgressDialogUtil progressDialogUtil = val$progressDialogUtil;
                            Context context = val$context;
                            handler.post(() -> {
                                ProgressDialogUtil.dismissProgress();
                                Toasty.error(context, "\u53d1\u5e03\u5931\u8d25\uff01\u7f51\u7edc\u94fe\u63a5\u8d85\u65f6\u6216\u670d\u52a1\u5668\u94fe\u63a5\u5931\u8d25\uff01", 0, true).show();
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Any HTTP status ends here; the body is read as a string and shown as
                            // a success toast whatever its content.
                            String responseData = response.body().string();
                            Handler handler = player.handler;
                            ProgressDialogUtil progressDialogUtil = val$progressDialogUtil;
                            Context context = val$context;
                            Activity activity = val$activity;
                            handler.post(() -> {
                                // The input is cleared on every response, even when the comment
                                // was not accepted.
                                player.sendcommentedit.setText("");
                                ProgressDialogUtil.dismissProgress();
                                Toasty.success(context, responseData, 0, true).show();
                                // Only a response containing the checked substring counts as
                                // accepted; the form then closes as in CommentFormCloseListener,
                                // page 1 reloads in replace mode and commentbottom is reset so
                                // paging starts over.
                                if (responseData.contains("\u6210\u529f")) {
                                    // The nested post queues the close and reload behind messages
                                    // already on the handler, after the toast.
                                    handler.post(() -> {
                                        player.showsendcomment = false;
                                        AnimationUtils.fadeOutSlideDown(player.sendcommentlayout, 300L, true);
                                        player.hideKeyboard(activity);
                                        player.getComment(context, "1", false);
                                        player.commentbottom = false;
                                    });
                                }
                            });
                        }
                    });
                }
            });
        } else {
            // The dialog shown at the top of onClick is dismissed at once, and no request is sent.
            ProgressDialogUtil.dismissProgress();
            Toasty.warning(this.val$context, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u53ef\u4e3a\u7a7a\uff01", 0, true).show();
        }
    }

}
