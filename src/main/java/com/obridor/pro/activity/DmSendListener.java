/*
 * Send-button handler. It hides the keyboard, shows a sending toast and reads the text of
 * R.id.dmtextedit; non-empty text is handed, with the EditText, to a new DmSendRunnable posted on
 * player.handler, which builds and enqueues the request.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.player.handler;
import static com.obridor.pro.activity.player.hideKeyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obridor.pro.R;

import es.dmoral.toasty.Toasty;

class DmSendListener implements View.OnClickListener {
    final player owner;
    final Activity activity;
    final Context context;

    DmSendListener(player player, Activity activity, Context context) {
        this.owner = player;
        this.activity=activity;
        this.context=context;
    }

    public void onClick(View view) {
        hideKeyboard(activity);
        Toasty.warning(context,"正在发送中...", Toast.LENGTH_SHORT, true).show();
        EditText dmTextEdit = owner.findViewById(R.id.dmtextedit);
        String dmText=String.valueOf(dmTextEdit.getText());
        // Whitespace-only text passes this check and is sent; empty input gets a warning toast
        // after the sending toast already shown.
        if(dmText==null || dmText.isEmpty()){
            Toasty.warning(context,"请输入弹幕内容！", Toast.LENGTH_SHORT, true).show();
        }else{
            handler.post(new DmSendRunnable(this,dmText,dmTextEdit));
        }
    }
}
