/*
 * Reward-ad callbacks for the player screen, built on the SDK's YLRewardAdAdapter. An error shows
 * a retry toast. A granted reward dismisses owner.materialDialog, shows a success toast and sets
 * main.AdUnLock to "ok". A reward callback with b false shows another ad through
 * owner.showOneReward.
 */
package com.obridor.pro.activity;

import android.widget.Toast;

import com.yinli.sspad.sdk.bean.AdInfo;
import com.yinli.sspad.sdk.listener.YLRewardAdAdapter;

import es.dmoral.toasty.Toasty;

import java.util.Map;

class RewardAdListener extends YLRewardAdAdapter {
    final player owner;
    RewardAdListener(player player) {
        this.owner = player;
    }

    @Override
    public void onError(int i, String s) {
        super.onError(i, s);
        Toasty.warning(owner,"请求失败，请重试！", Toast.LENGTH_SHORT,true).show();
    }

    @Override
    public void onReward(AdInfo adInfo, boolean b, Map<String, Object> map) {
        super.onReward(adInfo, b, map);
        if(b){
            owner.materialDialog.dismiss();
            Toasty.success(owner,"解锁成功！", Toast.LENGTH_SHORT,true).show();
            main.AdUnLock="ok";
        }else{
            owner.showOneReward();
        }
    }
}
