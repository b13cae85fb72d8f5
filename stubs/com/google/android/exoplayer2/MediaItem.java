// Stand-in for ExoPlayer's MediaItem (com.google.android.exoplayer2), which is not served here: only the members this app calls.
// The app reads the item's uri holder as "source"; it is kept as written.
package com.google.android.exoplayer2;

import android.net.Uri;

/** One item to play, made from a uri. */
public final class MediaItem {

    /** Where the item is read from. */
    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    public final LocalConfiguration source;

    private MediaItem(LocalConfiguration source) {
        this.source = source;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(new LocalConfiguration(Uri.parse(uri)));
    }
}
