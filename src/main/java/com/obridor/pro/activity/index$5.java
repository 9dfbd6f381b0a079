package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

    class index$5 implements View.OnClickListener {

                    final index indexActivity;

                     index$5(index indexActivity) {
                        this.indexActivity = indexActivity;
                    }

                    @Override 
                    public void onClick(View view) {
                        Intent intent = new Intent(indexActivity, like.class);
                        indexActivity.startActivity(intent);
                    }
                }
