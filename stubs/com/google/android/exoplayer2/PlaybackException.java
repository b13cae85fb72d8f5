// Stand-in for ExoPlayer's PlaybackException (com.google.android.exoplayer2), which is not served here: only the members this app calls.
package com.google.android.exoplayer2;

/** An error while playing, with its error code. */
public class PlaybackException extends Exception {

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
