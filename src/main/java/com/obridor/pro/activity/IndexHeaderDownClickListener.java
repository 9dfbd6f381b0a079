/*
 * Starts the downs activity from the home activity with an explicit intent and no extras.
 */
package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

    class IndexHeaderDownClickListener implements View.OnClickListener {

                    final index indexActivity;

                     IndexHeaderDownClickListener(index indexActivity) {
                        this.indexActivity = indexActivity;
                    }

                    @Override 
                    public void onClick(View view) {
                        // IndexMyDownClickListener builds the same intent, so both views lead to
                        // the same screen.
                        Intent intent = new Intent(indexActivity, downs.class);
                        indexActivity.startActivity(intent);
                    }
                }
