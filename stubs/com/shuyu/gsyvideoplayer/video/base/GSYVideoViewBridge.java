// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

/** The player engine behind a player view; the stand-in plays nothing and only keeps the position. */
public class GSYVideoViewBridge {

    private int position;

    public void seekTo(int position) {
        this.position = Math.max(0, position);
    }
}
