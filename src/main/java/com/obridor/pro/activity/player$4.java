/*
 * Counts successful rewards in a static counter on player, and at the threshold from main.AD_CS
 * marks the day unlocked by writing "ok" to main.YmdFile and setting main.AdUnLock.
 */
package com.obridor.pro.activity;

import com.yinli.sspad.sdk.bean.AdInfo;
import com.yinli.sspad.sdk.listener.YLRewardAdAdapter;

import es.dmoral.toasty.Toasty;

import java.util.Map;

                        class player$4 extends YLRewardAdAdapter {
                            /**
                             * Used for toasts and to reach the activity's dialog and reward
                             * prompt.
                             */
                            final player activity;

                            player$4(player activity) {
                                this.activity = activity;
                            }

                            /**
                             * A failed request only shows a warning toast and leaves the counter
                             * unchanged.
                             */
                            public void onError(int adslot_id, String message) {
                                super.onError(adslot_id, message);
                                Toasty.warning(activity, "请求失败，请重试！", 0, true).show();
                            }

                            public void onReward(AdInfo adInfo, boolean success, Map<String, Object> map) {
                                super.onReward(adInfo, success, map);
                                if (success) {
                                    ++player.appokads;
                                    // With AD_CS "3", the third success unlocks. parseInt throws
                                    // if AD_CS is not a decimal integer.
                                    if (player.appokads >= Integer.parseInt(main.AD_CS)) {
                                        player.storageUtils.writeFile(main.YmdFile, "ok");
                                        activity.materialDialog.dismiss();
                                        Toasty.success(activity, "当天无广告解锁成功！", 0, true).show();
                                        main.AdUnLock = "ok";
                                    } else {
                                        activity.showDayReward();
                                    }

                                } else {
                                    // An unsuccessful reward is not counted, and the prompt is
                                    // shown again.
                                    activity.showDayReward();
                                }
                            }
                        }
