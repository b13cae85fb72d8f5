// Stand-in for ExoPlayer's Player (com.google.android.exoplayer2), which is not served here: only the members this app calls.
// The app names the listener Player.e and its item-change call i(...); they are kept as written.
package com.google.android.exoplayer2;

/** A media player's states and the listener told of its changes. */
public interface Player {

    /** The player has played to the end. */
    int STATE_ENDED = 4;

    /** Listener of a player; every call does nothing unless overridden. */
    interface e {
        /** The player moved to another item, for the given reason. */
        default void i(MediaItem mediaItem, int reason) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }
}
