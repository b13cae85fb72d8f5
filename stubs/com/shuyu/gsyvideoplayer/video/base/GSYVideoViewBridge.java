// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player engine behind the player views; one engine is shared by all players, as only one video
 * plays at a time. The stand-in plays nothing: it keeps the position, the player it plays for and that
 * player's tag and list position.
 */
public class GSYVideoViewBridge {

    private static final GSYVideoViewBridge INSTANCE = new GSYVideoViewBridge();

    private int position;
    private StandardGSYVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoViewBridge instance() {
        return INSTANCE;
    }

    public void seekTo(int position) {
        this.position = Math.max(0, position);
    }

    /** The player the engine plays for, or null. */
    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(StandardGSYVideoPlayer listener) {
        this.listener = listener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Stops playing: the engine forgets its player, position, tag and list position. */
    public void releaseMediaPlayer() {
        position = 0;
        listener = null;
        playTag = "";
        playPosition = -1;
    }
}
