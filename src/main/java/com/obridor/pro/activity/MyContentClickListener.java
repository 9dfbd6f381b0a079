/*
 * Opens the mycontent screen whenever its view is clicked, launching it from the index activity
 * passed in.
 */
package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

    class MyContentClickListener implements View.OnClickListener {

                    final index indexActivity;

                     MyContentClickListener(index indexActivity) {
                        this.indexActivity = indexActivity;
                    }

                    @Override 
                    public void onClick(View view) {
                        // An explicit Intent with no extras, so mycontent receives no data from
                        // index.
                        Intent intent = new Intent(indexActivity, mycontent.class);
                        indexActivity.startActivity(intent);
                    }
                }
