/*
 * Reads the body of the FxTextTask reply on the callback thread. It then posts the assignment to
 * index.FX_TEXT onto the main-looper handler, so main-thread code sees the new text once that post
 * has run.
 */
package com.obridor.pro.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FxTextCallback implements Callback {
    final FxTextTask loader;

    FxTextCallback(FxTextTask loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String fx_text = response.body().string();
        index.handler.post(() -> {
            index.FX_TEXT = fx_text;
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
