/*
 * Logs the stored user in and fills the profile views from the reply. run posts USER_PASS as a
 * form field to the login endpoint, with USER_ID in the query. A rejection reply is dropped;
 * otherwise the JSON object's fields are copied into the static USER_* values on the handler
 * thread before the avatar, ID and name views are updated. Network and parse failures change
 * nothing.
 */
package com.obridor.pro.activity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.pro.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

    class UserLoginTask implements Runnable {

                    /**
                     * Context for the Glide avatar load, held until the reply arrives.
                     */
                    final Context context;

                     UserLoginTask(Context context) {
                        this.context = context;
                    }

                    public void run() {
                        // The user id travels in the URL query while the password goes in the POST
                        // form body.
                        Request build = new Request.Builder().url(main.API + "api.php?type=login" + "&user=" + index.USER_ID).post(new FormBody.Builder().add("pass", index.USER_PASS).build()).build();
                        index.client.newCall(build).enqueue(new Callback() {

                            @Override 
                            public void onResponse(Call call, Response response) throws IOException {
                                String string = response.body().string();
                                // The server answers with plain error text when the login is rejected
                                if (string.contains("错误") || string.contains("不存在") || string.contains("失败")) {
                                    return;
                                }
                                try {
                                    // Parsed on the callback thread, so a reply that is not a JSON
                                    // object never reaches the statics or views.
                                    JSONObject jSONObject = new JSONObject(string);
                                    index.handler.post(() -> {
                                        // A key missing from the reply replaces the old value with
                                        // optString's default rather than keeping it.
                                        index.USER_DID = jSONObject.optString("id");
                                        index.USER_NAME = jSONObject.optString("name");
                                        index.USER_QQ = jSONObject.optString("user_qq");
                                        index.USER_EMAIL = jSONObject.optString("user_email");
                                        index.USER_PORTRAIT = jSONObject.optString("user_portrait");
                                        index.log(string);
                                        // If the portrait URL fails to load, the app icon is shown
                                        // instead, with a cross-fade.
                                        Glide.with(context).load(index.USER_PORTRAIT).error(R.mipmap.icon).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions()).into(index.usericon);
                                        index.useridwb.setText("ID : " + index.USER_DID);
                                        index.usernamewb.setText(index.USER_NAME);
                                    });
                                } catch (JSONException e) {
                                    // onFailure is empty, so a malformed reply is silently
                                    // ignored.
                                    onFailure(call, new IOException(e));
                                }
                            }

                            @Override 
                            public void onFailure(Call call, IOException iOException) {
                            }
                        });
                    }
                }
