/*
 * Fills the profile screen once, in onCreate, from the static index.USER_* fields. When USER_DID
 * is null, it shows the not-logged-in text and the app icon and stops there. Otherwise it fills in
 * name, id, QQ and email, and Glide loads the portrait.
 */
package com.obridor.pro.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obridor.pro.R;

/**
 * The my-content screen: the user that UserLoginTask logged in (index.USER_*), or 未登录 when none is.
 */
public class mycontent extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycontent);
        findViewById(R.id.end).setOnClickListener(v -> finish());
        ImageView myportrait = findViewById(R.id.myportrait);
        TextView myname = findViewById(R.id.myname);
        // USER_DID alone decides the logged-in state. On this path the id, QQ and email views keep
        // their layout text.
        if (index.USER_DID == null) {
            myname.setText(R.string.home_notlogin);
            myportrait.setImageResource(R.mipmap.icon);
            return;
        }
        myname.setText(index.USER_NAME);
        ((TextView) findViewById(R.id.mydid)).setText(getString(R.string.home_did, index.USER_DID));
        ((TextView) findViewById(R.id.myqq)).setText(getString(R.string.home_qq, index.USER_QQ));
        ((TextView) findViewById(R.id.myemail)).setText(getString(R.string.home_email, index.USER_EMAIL));
        // If the portrait fails to load, Glide shows the app icon instead.
        Glide.with(this).load(index.USER_PORTRAIT).error(R.mipmap.icon).into(myportrait);
    }
}
