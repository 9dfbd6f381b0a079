/*
 * Starts the like activity from the home activity when its view is clicked, using an explicit
 * intent with no extras.
 */
package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

    class IndexLikeClickListener implements View.OnClickListener {

                    final index indexActivity;

                     IndexLikeClickListener(index indexActivity) {
                        this.indexActivity = indexActivity;
                    }

                    @Override 
                    public void onClick(View view) {
                        // The stored index instance serves both as the intent's context and as the
                        // caller of startActivity.
                        Intent intent = new Intent(indexActivity, like.class);
                        indexActivity.startActivity(intent);
                    }
                }
