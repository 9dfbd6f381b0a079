/*
 * Flips the player instance's dmkg flag on click and sets dmkgimg/dmkgtext, dmkgb/dmkgtextb and
 * danmview to the new state. DmToggleAltListener toggles the same flag and views.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.R;

                    class DmToggleListener implements android.view.View.OnClickListener {
                        final player activity;

                        DmToggleListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Same toggle as DmToggleAltListener, wired to the other control. dmkg is
                            // flipped after the views so it names the state just shown. Keep the
                            // set of views identical to DmToggleAltListener.
                            if (activity.dmkg) {
                                // Clicking either control updates both icon/label pairs. Because
                                // the shared dmkg decides the branch, the two toggles cannot drift
                                // apart.
                                player.dmkgimg.setImageResource(R.mipmap.dmg);
                                player.dmkgtext.setVisibility(View.GONE);
                                player.dmkgb.setImageResource(R.mipmap.dmg);
                                player.dmkgtextb.setVisibility(View.GONE);
                                player.danmview.setVisibility(View.GONE);
                                // The flag is written last. If a view call above throws, dmkg
                                // keeps its old value and the next click retries the same branch.
                                activity.dmkg = false;
                            } else {
                                // dmk pairs with the visible labels and visible danmview. dmg
                                // pairs with the hidden ones.
                                player.dmkgimg.setImageResource(R.mipmap.dmk);
                                player.dmkgtext.setVisibility(View.VISIBLE);
                                player.danmview.setVisibility(View.VISIBLE);
                                player.dmkgb.setImageResource(R.mipmap.dmk);
                                player.dmkgtextb.setVisibility(View.VISIBLE);
                                activity.dmkg = true;
                            }

                        }
                    }
