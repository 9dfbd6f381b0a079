package com.obridor.pro.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UserRegCallback implements Callback {
    final index activity;
    final String userId;
    final String userPass;

    UserRegCallback(index activity, String userId, String userPass) {
        this.activity = activity;
        this.userId = userId;
        this.userPass = userPass;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String logininfo = response.body().string().trim();
        // Any reply containing "成功" or "存在" counts as success, so an already existing user also
        // goes on to log in, with this device's new password. Other replies and network failures do
        // nothing.
        if (!(logininfo.contains("成功") || logininfo.contains("存在")))
            // 注册，登录失败
            return;
        //注册登录成功(保存-记录用户注册信息，登录信息)
        activity.runOnUiThread(() -> {
            // The file write, the field updates and LoginUser all run on the UI thread, in this
            // order.
            activity.storageUtils.writeFile("user/user.x","user(" + userId + ")pass(" + userPass + ")");
            index.USER_ID = main.getUserIdC(activity);
            index.USER_PASS = userPass;
            index.LoginUser(activity);
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
