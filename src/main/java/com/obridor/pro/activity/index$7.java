package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

    class index$7 implements View.OnClickListener {

                    final index indexActivity;

                     index$7(index indexActivity) {
                        this.indexActivity = indexActivity;
                    }

                    @Override 
                    public void onClick(View view) {
                        Intent intent = new Intent(indexActivity, mycontent.class);
                        indexActivity.startActivity(intent);
                    }
                }
