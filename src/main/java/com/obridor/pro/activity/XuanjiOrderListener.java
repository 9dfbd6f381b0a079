/*
 * Switches the list in xuanjilist between natural and reversed order on each click by installing a
 * new layout manager, then scrolls to xjposition and relabels pxtext. ispx lives on the activity
 * instance, while the views and xjposition are static on player.
 */
package com.obridor.pro.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

                    class XuanjiOrderListener implements android.view.View.OnClickListener {
                        final player activity;

                        XuanjiOrderListener(player activity) {
                            this.activity = activity;
                        }

                        /**
                         * ispx true means the list is currently in natural order. A fresh
                         * LinearLayoutManager is installed on each flip, and reverse layout with
                         * stack-from-end puts item 0 at the bottom. Scrolling to xjposition keeps
                         * that item in view after the switch.
                         */
                        public void onClick(View v) {
                            // Example: starting with ispx true, the first click reverses the list
                            // and clears ispx, and the second click restores natural order.
                            if (activity.ispx) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                layoutManager.setReverseLayout(true);
                                layoutManager.setStackFromEnd(true);
                                player.xuanjilist.setLayoutManager(layoutManager);
                                // Only the layout direction changes, not the adapter data, so
                                // xjposition still names the same entry in either order.
                                player.xuanjilist.smoothScrollToPosition(player.xjposition);
                                player.pxtext.setText("反转");
                                activity.ispx = false;
                            } else {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                // Both set to false gives the plain top-down order of a default
                                // LinearLayoutManager.
                                layoutManager.setReverseLayout(false);
                                layoutManager.setStackFromEnd(false);
                                player.xuanjilist.setLayoutManager(layoutManager);
                                player.xuanjilist.smoothScrollToPosition(player.xjposition);
                                player.pxtext.setText("正序");
                                // Flipped last so the next click takes the other branch.
                                activity.ispx = true;
                            }

                        }
                    }
