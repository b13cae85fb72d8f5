// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here: only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * A video player view that renders its layout and keeps state, progress and touch-seek values,
 * but plays no video. The layout of {@link #getLayoutId()} is inflated into the view; its views
 * with the ids "thumb" and "surface_container" become the cover and the touch area.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements View.OnTouchListener {

    /** Current state: -1 none, 1 preparing, 7 error; the app also uses 0, 2, 3, 5, 6. */
    protected int mCurrentState = -1;
    /** The cover shown over the video. */
    protected View mThumbImageViewLayout;
    protected VideoAllCallBack mVideoAllCallBack;
    /** Url and title of the video. */
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWigetFull;
    protected boolean mIsTouchWiget;
    protected boolean mHideKey;
    protected boolean mHadSeekTouch;
    /** Touch moves: seeking, volume, brightness; the virtual keys shown. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mShowVKey;
    /** Touch down point. */
    protected float mDownX;
    protected float mDownY;
    protected float mBrightnessData = -1f;
    /** Position the touch seek goes to. */
    protected int mSeekTimePosition;
    protected GestureDetector gestureDetector;

    /** Tag and list position of the player, handed to the engine when it plays. */
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;

    private final boolean fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, false);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        fullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreen = false;
        init(context);
    }

    /** The layout of the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    /** Builds the view from its layout. */
    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mThumbImageViewLayout = findViewByName(context, "thumb");
        View surface = findViewByName(context, "surface_container");
        if (surface != null) {
            surface.setOnTouchListener(this);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    private View findViewByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Sets the video: url and title; the stand-in does not cache. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        return true;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Whether touches on the video seek. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Full-screen settings: kept for the full-screen player, which the stand-in never opens. */
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mAutoFullWithSize;

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /**
     * Starts playing: the shared engine drops the player it played for and takes this one, with its tag
     * and list position; here the player only goes to the preparing state.
     */
    public void startPlayLogic() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        StandardGSYVideoPlayer previous = manager.listener();
        if (previous != null && previous != this) {
            previous.onRelease();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        setStateAndUi(1);
    }

    /** Pauses a playing video. */
    public void onVideoPause() {
        if (mCurrentState == 2 || mCurrentState == 3) {
            setStateAndUi(5);
        }
    }

    /** Resumes a paused video. */
    public void onVideoResume() {
        if (mCurrentState == 5) {
            setStateAndUi(2);
        }
    }

    /** The engine stopped playing for this player: back to the normal state with the cover. */
    public void onRelease() {
        setStateAndUi(0);
        resetProgressAndTime();
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    /** Shows or hides a view of the player. */
    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** The video surface is ready. */
    protected void onSurfaceAvailable(Surface surface) {
    }

    /** The video surface was updated. */
    protected void onSurfaceUpdated(Surface surface) {
    }

    public void onError(int what, int extra) {
        setStateAndUi(7);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /** Whether this player is the one the engine plays for. */
    protected boolean isCurrentMediaListener() {
        return true;
    }

    /** Whether the player is the full-screen one. */
    protected boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public int getDuration() {
        return 0;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoViewBridge.instance();
    }

    /** Touch down on the video. */
    protected void touchSurfaceDown(float x, float y) {
        mDownX = x;
        mDownY = y;
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
        mShowVKey = false;
    }

    /** First move of a touch: a mostly sideways move starts seeking. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (absDeltaX > slop && absDeltaX >= absDeltaY) {
            mChangePosition = true;
        }
    }

    /** Touch move: while seeking, the move across the width picks the position. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (mChangePosition && getWidth() > 0) {
            mSeekTimePosition = Math.max(0, Math.min(getDuration(), (int) (deltaX / getWidth() * getDuration())));
        }
    }

    /** Touch up: a seek goes to the picked position. */
    protected void touchSurfaceUp() {
        if (mChangePosition) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
        }
    }

    /** The progress bar was moved; by the user, it picks the seek position. */
    protected void onProgressChanged(boolean fromUser, int progress) {
        if (fromUser) {
            mSeekTimePosition = progress * getDuration() / 100;
        }
    }

    /** Sets progress and times. */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
    }

    /** Resets progress and times. */
    protected void resetProgressAndTime() {
        mSeekTimePosition = 0;
    }

    protected void y0() {
    }

    protected void touchDoubleUp(MotionEvent event) {
    }

    protected void startDismissControlViewTimer() {
    }

    protected void startProgressTimer() {
    }

    protected void k0() {
    }

    protected void cancelDismissControlViewTimer() {
    }

    protected void cancelProgressTimer() {
    }
}
