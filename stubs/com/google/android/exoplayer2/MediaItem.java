/*
 * Stand-in for ExoPlayer's MediaItem: the URI of what a player is given to play.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    /** Null when the item has no URI to play. */
    public final LocalConfiguration localConfiguration;

    private MediaItem(Uri uri) {
        localConfiguration = uri == null ? null : new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri == null || uri.isEmpty() ? null : Uri.parse(uri));
    }
}
