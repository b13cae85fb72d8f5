/*
 * Shows one feed entry as a video cell on top of the GSY standard player, with a cover image, a
 * game card or a tips panel, like and share buttons, and a NiftySlider used as the seek bar. init
 * looks up the child views once, and bindItem must then run for each item to fill them and wire
 * debounced clicks that forward to the CoverActionCallback. The player's state, progress and touch
 * overrides keep the slider in step with playback, turn slider drags into seeks, and keep the
 * cover visible until the surface renders. A like click toggles the item locally and plays an
 * animation, and the animation's listener restores the static frame when it ends.
 */
package com.daltatix.yhyyb.home.tiktok

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClickUtils
import com.litao.slider.NiftySlider
import com.lanmelor.AdRewardManager
import com.lanmelor.AnalyticsEvents
import com.lanmelor.GameFeedItem
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.PlayerConfig
import com.lanmelor.PlayerLog
import com.litao.slider.effect.SliderEffect
import com.lanmelor.UiUtils
import com.lanmelor.load
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutTiktokCoverVideoOperateGameBinding

class TiktokCoverVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Receives the user actions of this cell, each with the item and the adapter position captured
     * when bindItem last ran; with no callback set, clicks still run local UI work such as the
     * like animation but go nowhere else.
     */
    interface CoverActionCallback {
        fun onTipClick(item: GameFeedItem, position: Int)
        fun onLikeClick(item: GameFeedItem, position: Int)
        fun onGamePlayClick(item: GameFeedItem, position: Int)
        fun onShareClick(item: GameFeedItem, position: Int)
    }

    /**
     * Item from the latest bindItem call; playLikeAnimation and the animation listener read it, so
     * both act on whatever item is bound at that moment.
     */
    private var item: GameFeedItem? = null
    private var callback: CoverActionCallback? = null
    /**
     * These views are looked up in init after super.init builds the layout; every use goes through
     * a null check, so a layout without a view skips that feature.
     */
    private var playIcon: ImageView? = null
    private var slider: NiftySlider? = null
    private var likeView: LottieAnimationView? = null
    private var likeCountView: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun getCallback(): CoverActionCallback? {
        return callback
    }

    fun setCallback(callback: CoverActionCallback?) {
        this.callback = callback
    }

    ///////////////////////////////////////////////////////////////////////////
    // 填充数据
    ///////////////////////////////////////////////////////////////////////////

    fun bindItem(item: GameFeedItem, position: Int) {
        // Stored before any binding so that like handling started later reads this item rather
        // than a previous one.
        this.item = item


        val coverImg = findViewById<ImageView?>(R.id.thumbImage)
        coverImg?.load(item.showCoverUrl)

        val clGame = findViewById<ViewGroup?>(R.id.clGame)
        if (clGame != null) {
            // The game card and the tips panel are exclusive: a product shows the card and hides
            // the tips, and no product does the reverse.
            if (item.product != null) {
                clGame.visibility = VISIBLE
                val tvGamePlay = clGame.findViewById<TextView?>(R.id.tvGamePlay)
                if (tvGamePlay != null) {
                    // The click is re-registered on every bind so the lambda captures this call's
                    // item and position; ClickUtils debounces repeated taps.
                    ClickUtils.applySingleDebouncing(tvGamePlay) {
                        onGamePlayClicked(item, position, it)
                    }
                }

                // 填充游戏信息
                bindGameInfo(item)
            } else {
                // The play listener is cleared on hide so a recycled cell cannot fire the previous
                // item's game click.
                clGame.visibility = GONE
                clGame.findViewById<TextView?>(R.id.tvGamePlay)?.setOnClickListener(null)
            }
        }

        val clTips = findViewById<ViewGroup?>(R.id.clTips)
        if (clTips != null) {
            if (item.product != null) {
                clTips.visibility = GONE
                // Cleared for the same reason as the game button: a hidden tips view must not keep
                // the old item's listener.
                clTips.findViewById<TextView?>(R.id.tvGameTips)?.setOnClickListener(null)
            } else {
                clTips.visibility = VISIBLE
                val tvGameTips = clTips.findViewById<TextView?>(R.id.tvGameTips)
                if (tvGameTips != null) {
                    ClickUtils.applySingleDebouncing(tvGameTips) {
                        onTipClicked(item, position, it)
                    }
                }
            }
        }

        // Like and share are bound for both card types, after the panels.
        bindLikeButton(item, position)
        bindShareButton(item, position)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 游戏信息填充
    ///////////////////////////////////////////////////////////////////////////

    private fun bindGameInfo(item: GameFeedItem) {
        // Returns with nothing changed when there is no product or no clGame container, so the
        // views keep older content.
        val product = item.product ?: return
        val clGame = findViewById<ConstraintLayout?>(R.id.clGame) ?: return
        // The binding wraps the existing clGame view instead of inflating a new one, so each bind
        // writes into the same child views.
        clGame.let { game ->
            val binding = LayoutTiktokCoverVideoOperateGameBinding.bind(game)

            binding.ivGameIcon.load(
                product.displayIconUrl,
                placeholder = R.drawable.bg_f4f4f4_c14
            )

            binding.tvGameName.text = product.productName
            binding.tvGameSubTitle.text = product.simpleDesc

            // Users for whom AdRewardManager reports VIP or special status get neither the red
            // packet icon nor its income label.
            if (AdRewardManager.getInstance().isVipOrSpecial()) {
                binding.ivRedPacket.isVisible = false
                binding.tvGameRedPacket.isVisible = false
            } else {
                binding.ivRedPacket.isVisible = true
                binding.tvGameRedPacket.isVisible = true
                // The label is the product's displayIncome followed by a fixed suffix string.
                binding.tvGameRedPacket.text =
                    "${product.displayIncome}${ObfuscatedStrings.decode("")}"
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点赞按钮点击事件
    ///////////////////////////////////////////////////////////////////////////

    private fun bindLikeButton(item: GameFeedItem, position: Int) {
        // With no like view in the layout, neither the state nor the click gets bound.
        val ivLike = likeView ?: return
        // 更新点赞状态和 UI
        updateLikeView(item)

        // A click both plays the animation and notifies the callback, both through onLikeClicked.
        ClickUtils.applySingleDebouncing(ivLike) {
            onLikeClicked(item, position, it)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 更新点赞 UI
    ///////////////////////////////////////////////////////////////////////////

    private fun updateLikeView(item: GameFeedItem) {
        // Reads the item's current like state and its formatted count; this method only shows
        // state and never changes the item.
        val isLiked = item.isLiked()
        val likeCount = item.getLikeCountText()

        // Each state uses its own animation file, so the view can be set from the item's state
        // alone.
        likeView?.setAnimation(if (isLiked)
            ObfuscatedStrings.decode("")
        else
            ObfuscatedStrings.decode("")
        )
        // Progress 1f jumps to the last frame, so the button shows the finished look for the state
        // without playing.
        likeView?.progress = 1f
        likeCountView?.text = likeCount.toString()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 播放点赞动画
    ///////////////////////////////////////////////////////////////////////////

    private fun playLikeAnimation() {
        // Works on the bound field, not a parameter, and does nothing when no item has been bound.
        val currentItem = item ?: return
        // The state is read before the toggle because the animation to play depends on where the
        // like started.
        val isCurrentlyLiked = currentItem.isLiked()

        // 1. 先更新数据状态
        currentItem.toggleLiked()

        // 2. 设置目标动画文件
        if (isCurrentlyLiked) {
            // Already liked before the toggle, so this plays the transition out of the liked
            // state; the else branch plays the transition into it.
            likeView?.setAnimation(ObfuscatedStrings.decode(""))
        } else {
            likeView?.setAnimation(ObfuscatedStrings.decode(""))
        }

        // 3. 更新数字显示
        likeCountView?.text = item?.getLikeCountText().orEmpty()

        // 4. 添加动画监听
        likeView?.addAnimatorListener(LikeAnimatorListener())

        // 5. 开始播放动画
        likeView?.playAnimation()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 分享按钮点击事件
    ///////////////////////////////////////////////////////////////////////////

    private fun bindShareButton(item: GameFeedItem, position: Int) {
        // 绑定点击事件
        findViewById<ImageView?>(R.id.ivShare)?.let { ivShare ->
            if (AdRewardManager.getInstance().isVipOrSpecial()) {
                // VIP or special users get no visible share icon and no click is registered; a
                // listener from an earlier bind is not cleared.
                ivShare.isVisible = false
            } else {
                ivShare.isVisible = true
                ClickUtils.applySingleDebouncing(ivShare) {
                    onShareClicked(item, position, it)
                }
            }

        }

        // The share label follows the same VIP or special rule as the icon so the two never show
        // apart.
        findViewById<TextView?>(R.id.tvShare)?.let { tvShare ->
            if (AdRewardManager.getInstance().isVipOrSpecial()) {
                tvShare.isVisible = false
            } else {
                tvShare.isVisible = true
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件处理方法
    ///////////////////////////////////////////////////////////////////////////

    private fun onTipClicked(item: GameFeedItem, position: Int, view: View?) {
        // All four handlers ignore the clicked view and pass only the item and position.
        callback?.onTipClick(item, position)
    }

    private fun onGamePlayClicked(item: GameFeedItem, position: Int, view: View?) {
        callback?.onGamePlayClick(item, position)
    }

    /**
     * The animation starts before the callback so the visual toggle does not wait on the
     * callback's work.
     */
    private fun onLikeClicked(item: GameFeedItem, position: Int, view: View?) {
        // 先播放动画
        playLikeAnimation()

        // 再通知回调
        callback?.onLikeClick(item, position)
    }

    private fun onShareClicked(item: GameFeedItem, position: Int, view: View?) {
        callback?.onShareClick(item, position)
    }

    ///////////////////////////////////////////////////////////////////////////
    // slider 初始化
    ///////////////////////////////////////////////////////////////////////////

    private fun initSlider() {
        // Returns quietly if init found no slider.
        val slider = slider ?: return

        // setAlphaComponent takes 0..255, so 17 gives white at about 7% opacity for the inactive
        // track.
        val seconderyColor = ColorUtils.setAlphaComponent(Color.WHITE, 17)

        val sliderEffect = SliderEffect(slider)
        // Four dimension resources feed all the effect offsets and sizes, so changing one of them
        // moves several effect values at once.
        val bottomMargin = UiUtils.getPixelOffset(context, R.dimen.wan_dp_4)
        val bottomPadding = UiUtils.getPixelOffset(context, R.dimen.wan_dp_8)
        val trackRadius = UiUtils.getPixelOffset(context, R.dimen.wan_dp_12)
        val thumbSize = UiUtils.getPixelOffset(context, R.dimen.wan_dp_16)
        sliderEffect.offsetTop = bottomMargin
        sliderEffect.offsetBottom = bottomPadding
        sliderEffect.offsetEnd = bottomPadding
        sliderEffect.offsetStart = bottomMargin
        sliderEffect.activeTrackColor = Color.WHITE
        sliderEffect.thumbColor = Color.WHITE
        sliderEffect.inactiveTrackColor = seconderyColor
        sliderEffect.trackRadius = trackRadius
        sliderEffect.thumbSize = thumbSize
        sliderEffect.thumbPadding = bottomPadding
        sliderEffect.thumbOffset = bottomMargin
        sliderEffect.shadowColor = Color.WHITE
        // Alpha 221 is about 87% white for the secondary (buffered) color and 51 is 20% white for
        // ticks.
        sliderEffect.secondaryColor = ColorUtils.setAlphaComponent(Color.WHITE, 221)
        sliderEffect.tickColor = ColorUtils.setAlphaComponent(Color.WHITE, 51)
        sliderEffect.interpolator = FastOutLinearInInterpolator()
        slider.effect = sliderEffect

        // Starts with the playing palette; setStateAndUi switches palettes on later state changes.
        setPlayingSliderColors()

        val thumbRadius = UiUtils.getPixelOffset(slider.context, R.dimen.wan_dp_4)
        slider.thumbRadius = thumbRadius
        slider.thumbShadowColor = Color.BLACK

        // mHadSeekTouch marks a drag in progress until the stop listener clears it.
        slider.setOnSliderTouchStartListener {
            mHadSeekTouch = true
        }

        slider.setOnSliderTouchStopListener {
            // The seek bar callbacks fire only when a callback is set and this player is the
            // manager's current listener, with the fullscreen or inline variant picked by
            // isIfCurrentIsFullscreen.
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (isIfCurrentIsFullscreen()) {
                    PlayerLog.d(ObfuscatedStrings.decode(""))
                    mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, slider)
                } else {
                    PlayerLog.d(ObfuscatedStrings.decode(""))
                    mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, slider)
                }
            }

            // Seeking runs only once playback has started; otherwise the drag changes just the
            // slider.
            if (gsyVideoManager != null && mHadPlay) {
                try {
                    // The slider runs 0..100 and the value is truncated before scaling, so value
                    // 37.6 with duration 200000 gives 37 * 200000 / 100 = 74000.
                    val time = (it.value.toInt() * duration / 100)
                    gsyVideoManager.seekTo(time)
                } catch (e: java.lang.Exception) {
                    PlayerLog.e(e.toString())
                }
            }

            mHadSeekTouch = false
        }

        // Slider changes go to the base onProgressChanged as a whole percent with the fromUser
        // flag.
        slider.setOnValueChangeListener { _, value, fromUser ->
            onProgressChanged(fromUser, value.toInt())
        }

    }

    /**
     * The thumb color is parsed from a decoded string; the track is 20% white (alpha 51) and the
     * inactive track about 7% white (alpha 17).
     */
    private fun setPausedSliderColors() {
        val slider = slider ?: return
        val colorThub: Int = Color.parseColor(ObfuscatedStrings.decode(""))
        val priceColor = ColorUtils.setAlphaComponent(Color.WHITE, 51)
        val oldPriceColor = ColorUtils.setAlphaComponent(Color.WHITE, 17)
        val priceColorStateList = ColorStateList.valueOf(priceColor)
        slider.trackTintList = priceColorStateList
        val originalPriceColorStateList = ColorStateList.valueOf(oldPriceColor)
        slider.trackInactiveTintList = originalPriceColorStateList
        val thumbStateList = ColorStateList.valueOf(colorThub)
        slider.thumbTintList = thumbStateList
    }

    /**
     * The active track and thumb are solid white and the inactive track is 30% white (alpha 77).
     */
    private fun setPlayingSliderColors() {
        val slider = slider ?: return
        val oldPriceColor = ColorUtils.setAlphaComponent(Color.WHITE, 77)
        val priceColorStateList = ColorStateList.valueOf(Color.WHITE)
        slider.trackTintList = priceColorStateList
        val originalPriceColorStateList = ColorStateList.valueOf(oldPriceColor)
        slider.trackInactiveTintList = originalPriceColorStateList
        val thumbStateList = ColorStateList.valueOf(Color.WHITE)
        slider.thumbTintList = thumbStateList
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_tiktok_cover_video
    }

    /**
     * The base class updates mCurrentState first, and the when below reads the resulting value,
     * not the raw argument.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        when (mCurrentState) {
            // Codes 2, 3 and 5 each set the play icon and a slider palette; code 6 only moves the
            // slider to its end.
            2 -> {
                setViewShowState(playIcon, INVISIBLE)
                setPausedSliderColors()
            }

            3 -> {
                setViewShowState(playIcon, INVISIBLE)
                setPlayingSliderColors()
            }

            5 -> {
                setViewShowState(playIcon, VISIBLE)
                setPlayingSliderColors()
            }

            6 -> {
                // 100 is the slider's top value, so the bar shows as full.
                slider?.setValue(100f)
            }
        }
    }

    override fun init(context: Context?) {
        super.init(context)
        // The view lookups run after super.init so they see the layout named by getLayoutId; a
        // null context skips them.
        context?: return
        playIcon = findViewById(R.id.ivPlay)
        slider = findViewById(R.id.nifty_slider)
        likeView = findViewById(R.id.ivLike)
        likeCountView = findViewById(R.id.tvLike)
        initSlider()

        val thumbLayout = mThumbImageViewLayout
        // The cover container is made visible only when mCurrentState is -1, 0 or 7 at init time.
        if (thumbLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            thumbLayout.isVisible = true
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // The base class cannot hide the cover container through this path; only VISIBLE passes,
        // and the surface callbacks hide it directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }
    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // With render type 0 the cover stays up on surface creation and is hidden only by
        // onSurfaceUpdated.
        if (PlayerConfig.getRenderType() != 0) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.isVisible) {
                // isInvisible keeps the layout space while hiding the cover, and it does not go
                // through setViewShowState.
                mThumbImageViewLayout.isInvisible = true
            }
        }
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        // On each surface update the cover is hidden if still shown, so it goes away once frames
        // are drawn.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.isVisible) {
            mThumbImageViewLayout.isInvisible = true
        }
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        // Sends one event string made from fixed parts with the URL, what and extra codes between
        // them, then shows a short toast.
        AnalyticsEvents.trackEvent(
            ObfuscatedStrings.decode("") + mUrl +
                    ObfuscatedStrings.decode("") + what +
                    ObfuscatedStrings.decode("") + extra
        )
        UiUtils.showShortToast(context, ObfuscatedStrings.decode(""))
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // A null event or view is not consumed.
        event ?: return false
        val id = view?.id ?: return false

        val x = event.x
        val y = event.y
        when (id) {
            R.id.surface_container -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchSurfaceDown(x, y)
                    }

                    MotionEvent.ACTION_MOVE -> {

                        // Deltas are measured from mDownX and mDownY, the point of the last down
                        // event.
                        val deltaX: Float = x - mDownX
                        val deltaY: Float = y - mDownY
                        val absDeltaX: Float = Math.abs(deltaX)
                        val absDeltaY: Float = Math.abs(deltaY)
                        // Gesture kind is picked only when touch gestures are enabled for the
                        // current mode (fullscreen or inline) and no seek, volume or brightness
                        // gesture is already under way.
                        if ((mIfCurrentIsFullscreen && mIsTouchWigetFull || mIsTouchWiget && !mIfCurrentIsFullscreen) && !mChangePosition && !mChangeVolume && !mBrightness) {
                            touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
                        }

                        touchSurfaceMove(deltaX, deltaY, y)
                    }

                    MotionEvent.ACTION_UP -> {
                        startDismissControlViewTimer()
                        touchSurfaceUp()
                        PlayerLog.d(hashCode().toString() + ObfuscatedStrings.decode(""))

                        startProgressTimer()
                        // When both mHideKey and mShowVKey are set, the event is consumed here and
                        // neither k0 nor the gesture detector sees this up event.
                        if (mHideKey && mShowVKey) {
                            return true
                        }
                        k0()
                    }
                }
                // All other surface events also reach the gesture detector, though this branch
                // still reports them as not consumed.
                gestureDetector.onTouchEvent(event)
            }

            R.id.nifty_slider -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Timers stop during the drag so the controls are not hidden and progress
                        // updates do not move the thumb under the finger.
                        cancelDismissControlViewTimer()
                        cancelProgressTimer()
                        var mViewParent = parent

                        // Every ancestor, not only the direct parent, is told not to intercept, so
                        // an enclosing scrolling list cannot take over a horizontal drag.
                        while (mViewParent != null) {
                            // 禁用父View的触摸事件拦截
                            mViewParent.requestDisallowInterceptTouchEvent(true)
                            mViewParent = mViewParent.parent
                        }
                    }

                    // The block is sent again on move in case an ancestor reset it between events.
                    MotionEvent.ACTION_MOVE -> {
                        cancelProgressTimer()
                        var mViewParent = parent
                        while (mViewParent != null) {
                            mViewParent.requestDisallowInterceptTouchEvent(true)
                            mViewParent = mViewParent.parent
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        startDismissControlViewTimer()
                        PlayerLog.d(hashCode().toString() + ObfuscatedStrings.decode(""))

                        startProgressTimer()

                        // The block is lifted on up, or the ancestors would stay unable to scroll.
                        var mViewParent = parent
                        while (mViewParent != null) {
                            mViewParent.requestDisallowInterceptTouchEvent(false)
                            mViewParent = mViewParent.parent
                        }
                        // Resets the stored brightness value to -1.
                        mBrightnessData = -1.0f
                    }
                }
            }

            else -> return super.onTouch(view, event)
        }

        // Slider events return false so the slider still gets the event and handles its own drag.
        return false
    }
    ///////////////////////////////////////////////////////////////////////////
    // 拖动seek
    ///////////////////////////////////////////////////////////////////////////


    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        // A zero progress without forceChange returns early, so a zero tick cannot snap the slider
        // back to the start; the secondary value is then not updated either.
        val progressValue = if (progress != 0 || forceChange) progress.toFloat() else return

        slider?.setValue(progressValue)
        slider?.setSecondaryValue(secProgress.toFloat())
    }

    override fun resetProgressAndTime() {
        // Both slider values go back to zero along with the base reset.
        super.resetProgressAndTime()
        slider?.setValue(0f)
        slider?.setSecondaryValue(0f)
    }

    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        // After a horizontal seek gesture the slider jumps to the chosen point without waiting for
        // the next progress tick.
        if (mChangePosition) {
            var totalDuration: Int = duration
            // A zero duration becomes 1 so the division below cannot throw.
            if (totalDuration == 0) totalDuration = 1
            // A percentage in the slider's 0..100 range, for example seek position 30000 of
            // duration 120000 gives 25.
            val progress: Int = mSeekTimePosition * 100 / totalDuration
            slider?.setValue(progress.toFloat())
        }
    }

    /**
     * After the base y0 runs, the slider is also put back at zero.
     */
    override fun y0() {
        super.y0()
        slider?.setValue(0f)
    }

    /**
     * Empty and without a call to super, so a double tap on the surface does nothing here.
     */
    override fun touchDoubleUp(event: MotionEvent?) {}

    /** When the like animation ends, drops itself and leaves the like view in its final state. */
    private inner class LikeAnimatorListener : AnimatorListenerAdapter() {
        /**
         * Removing itself first keeps later plays from triggering this listener again, then the
         * bound item's static frame and count are redrawn.
         */
        override fun onAnimationEnd(animation: Animator) {
            likeView?.removeAnimatorListener(this)
            item?.let { updateLikeView(it) }
        }
    }
}
