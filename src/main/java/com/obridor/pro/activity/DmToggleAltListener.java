/*
 * Click handler that flips the activity's dmkg flag and updates both icon/label pairs and danmview
 * to match. The views are static fields of player, but the flag lives on the player instance
 * passed to the constructor, so the listener needs that instance.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.R;

                    class DmToggleAltListener implements android.view.View.OnClickListener {
                        final player activity;

                        DmToggleAltListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Toggles dmkg. Both icon/label pairs (dmkgb/dmkgtextb and
                            // dmkgimg/dmkgtext) and danmview change together, so the two controls
                            // never disagree. DmToggleListener does the same, so any change here must be
                            // made there too.
                            if (activity.dmkg) {
                                // dmg is the icon set in the branch that turns dmkg off; the other
                                // branch sets dmk.
                                player.dmkgb.setImageResource(R.mipmap.dmg);
                                player.dmkgtextb.setVisibility(View.GONE);
                                player.dmkgimg.setImageResource(R.mipmap.dmg);
                                player.dmkgtext.setVisibility(View.GONE);
                                player.danmview.setVisibility(View.GONE);
                                // The flag is cleared only after every view is updated. The next
                                // click then takes the else branch.
                                activity.dmkg = false;
                            } else {
                                // Both icons and both labels are set in this branch too. After a
                                // click, dmkgb and dmkgimg therefore always show the same state,
                                // whichever control was used.
                                player.dmkgb.setImageResource(R.mipmap.dmk);
                                player.dmkgtextb.setVisibility(View.VISIBLE);
                                player.danmview.setVisibility(View.VISIBLE);
                                player.dmkgimg.setImageResource(R.mipmap.dmk);
                                player.dmkgtext.setVisibility(View.VISIBLE);
                                activity.dmkg = true;
                            }

                        }
                    }
