/*
 * Offline playback screen: it builds an ExoPlayer in onCreate, binds it to the layout's PlayerView
 * and plays the local file named by the "path" intent extra. onDestroy releases that player and
 * clears the shared static reference.
 */
package com.obridor.pro.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obridor.pro.R;

import java.io.File;

/**
 * Plays one downloaded episode offline: the file at the "path" extra, from the start. Back closes it.
 */
public class downplayer extends AppCompatActivity {
    /**
     * Static and public; it is null before onCreate runs and again after onDestroy.
     */
    public static ExoPlayer exoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downplayer);
        PlayerView downplayerview = findViewById(R.id.downplayerview);
        exoPlayer = new ExoPlayer.Builder(this).build();
        downplayerview.setPlayer(exoPlayer);
        // new File(null) throws NullPointerException, so the screen needs the "path" extra to
        // start.
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(getIntent().getStringExtra("path"))).toString()));
        exoPlayer.prepare();
        exoPlayer.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
