// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here: only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Told of the user's actions on a player and of its playback: url of the video, then title and the view. */
public interface VideoAllCallBack {
    void onClickSeekbar(String url, Object... objects);

    void onClickSeekbarFullscreen(String url, Object... objects);

    /** The video is ready to play. */
    void onPrepared(String url, Object... objects);

    /** Playing the video failed. */
    void onPlayError(String url, Object... objects);
}
