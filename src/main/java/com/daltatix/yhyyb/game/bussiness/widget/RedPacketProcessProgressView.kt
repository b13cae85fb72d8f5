/*
 * A floating red-packet widget shows a balance, a level progress bar and two bottom tip lines, and
 * animates changes to them. Callers pass TaskProgress snapshots to initial and update. Update
 * either applies the new text and progress at once, or builds an AnimatorSet and keeps it in
 * runningUpgradeAnimatorSet; that set plays an optional reward popup, then shrinks the tips while
 * the progress fills, then regrows the tips. Two sources pause and resume that set: the host
 * activity's lifecycle, through isActivityPause, and VisibilityState events, through
 * isInsertShowing, which arrive only between show and hide. Dragging, locate and the swipe-left
 * animation all move or resize the view by casting its layout params to FrameLayout.LayoutParams,
 * so they have no effect under any other parent.
 */
package com.daltatix.yhyyb.game.bussiness.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.SpanUtils
import org.greenrobot.eventbus.EventBus
import com.lanmelor.Logger2
import com.lanmelor.StringPool
import com.lanmelor.TaskProgress
import com.lanmelor.VisibilityState
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutRedpacketProcessProgressBinding

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.abs
import kotlin.math.ceil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedPacketProcessProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Bound after the layout is inflated with this view as its root, so the binding's views are
     * this view's own children.
     */
    private val binding: WanGameBusinessLayoutRedpacketProcessProgressBinding
    /**
     * Fires only from dispatchTouchEvent, on a gesture that ended as a tap and not a drag.
     * dispatchTouchEvent consumes every event without calling super, so a listener set through
     * setOnClickListener never fires.
     */
    var onClick: OnClickListener? = null
    /**
     * The screen size is read once, at construction. It is used to anchor the view to the right
     * edge and to clamp the drag.
     */
    private val mScreenWidth: Int
    private val mScreenHeight: Int
    /**
     * Set from VisibilityState events. While it is true, update builds its animation set but does
     * not start it.
     */
    private var isInsertShowing = false
    /**
     * Holds the upgrade set that is pending, running or paused. The end listener sets it back to
     * null, so animationStart never replays a set that has finished.
     */
    private var runningUpgradeAnimatorSet: AnimatorSet? = null
    /**
     * True from ON_PAUSE until the next ON_RESUME. Like isInsertShowing, it holds back new upgrade
     * sets.
     */
    private var isActivityPause = false
    /**
     * The system touch slop, in pixels. It decides whether a gesture counts as a drag or a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.wan_game_business_layout_redpacket_process_progress, this)
        binding = WanGameBusinessLayoutRedpacketProcessProgressBinding.bind(this)
        mScreenWidth = context.resources.displayMetrics.widthPixels
        mScreenHeight = context.resources.displayMetrics.heightPixels
        // The observer is added only when the context itself is a FragmentActivity. In any other
        // context there is no lifecycle pause or resume, and the view is not unregistered from
        // EventBus on destroy.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume(owner: LifecycleOwner) {
                    // The flag is cleared before animationStart runs, so a set that update held
                    // back while the activity was paused starts now.
                    isActivityPause = false;
                    animationStart()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause(owner: LifecycleOwner) {
                    isActivityPause = true;
                    animationStop()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    // Removes this view from EventBus when the host activity is destroyed,
                    // matching the registration made in show.
                    EventBus.getDefault().unregister(this@RedPacketProcessProgressView);
                }
            })
        }
    }

    /**
     * A paused set is resumed. A set that update built but never started is started. A set that is
     * already running is left alone.
     */
    private fun animationStart() {
        runningUpgradeAnimatorSet?.apply {
            if (isPaused) {
                Logger2.debug(StringPool.decode(""))
                resume()
            } else if (isStarted.not()) {
                Logger2.debug(StringPool.decode(""))
                start()
            }
        }
    }

    /**
     * Only a started set is paused. A set that was never started stays unstarted, so
     * animationStart can still start it from the beginning.
     */
    private fun animationStop() {
        runningUpgradeAnimatorSet?.let {
            if (it.isStarted) {
                Logger2.debug(StringPool.decode(""))
                it.pause()
            }
        }
    }

    /**
     * Returns null when no reward should be shown. Otherwise it returns a 2000 ms animator whose
     * value is not read; it serves only as a timer. The first listener shows the reward text when
     * it starts, for example "+0.5" for a rewardAmount of 0.5, and the second listener hides that
     * text when it ends.
     */
    private fun getAddRewardAnim(upgradeState: UpgradeState): ValueAnimator? {
        if (upgradeState.shouldAddReward.not()) return null
        return ValueAnimator.ofInt(0, 1).apply {
            duration = 2000;
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.tvUpgradeAddReward.apply {
                        visibility = View.VISIBLE
                        text = "+" + "${upgradeState.rewardAmount}" + ""
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationEnd(animation: Animator) {
                    binding.tvUpgradeAddReward.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Returns the upper and lower tip texts. Any gameType other than 1, 2 or 3 returns both
     * strings as they were first set.
     */
    private fun getBottomTips(taskProgress: TaskProgress, upgradeState: UpgradeState): Pair<String, String> {
        var tips1 = ""
        var tips2 = ""
        val rewardStr = taskProgress.nextTaskRewardStr
        // Game type 1 tracks checkpoint progress; types 2 and 3 show the next task's name
        when (taskProgress.gameType) {
            1 -> {
                // forceStartText skips the checkpoint comparison and counts from nextCheckpoint
                // minus taskPlanOffset.
                if (upgradeState.forceStartText){
                    tips1 = StringPool.decode("") + (taskProgress.nextCheckpoint - taskProgress.taskPlanOffset) + ""
                }else{
                    val lastCheckpoint = taskProgress.lastCheckpoint
                    val maxCheckpoint = taskProgress.maxCheckpoint
                    val nextCheckpoint = taskProgress.nextCheckpoint
                    // This case means maxCheckpoint is just one below nextCheckpoint, for example
                    // max 9 and next 10, so a fixed text is shown instead of a count.
                    if (maxCheckpoint == (nextCheckpoint - 1)) {
                        tips1 = StringPool.decode("")
                    } else if (maxCheckpoint == lastCheckpoint) {
                        tips1 =
                            StringPool.decode("") + (nextCheckpoint - taskProgress.taskPlanOffset) + ""
                    } else {
                        // Otherwise the count is what remains: with next 10, max 6 and offset 1,
                        // it is 10 - 6 - 1 = 3.
                        tips1 =
                            StringPool.decode("") + (nextCheckpoint - maxCheckpoint - taskProgress.taskPlanOffset) + ""
                    }
                }
                tips2 = "" + rewardStr + StringPool.decode("")
            }
            2 -> {
                tips1 = taskProgress.nextTaskName
                tips2 = "" + rewardStr + StringPool.decode("")
            }
            3 -> {
                tips1 = taskProgress.nextTaskName
                tips2 = "" + rewardStr + StringPool.decode("")
            }
        }
        return Pair(tips1, tips2)
    }

    /**
     * Builds one round of tip refresh: the tips shrink to scale 0 over 200 ms while the bar
     * animates over 800 ms, then the tips grow back over 200 ms with the new texts. For game types
     * other than 1, both ends are 0, so the bar is driven to 0.
     */
    private fun getBottomTipsAndProgressRefreshAnim(
        taskProgress: TaskProgress,
        upgradeState: UpgradeState
    ): AnimatorSet {
        val (tips1, tips2) = getBottomTips(taskProgress, upgradeState)
        var oldToProgress = 0f
        var toProgress = 0f
        if (taskProgress.gameType == 1) {
            val lastCheckpoint = taskProgress.lastCheckpoint
            val maxCheckpoint = taskProgress.maxCheckpoint
            val nextCheckpoint = taskProgress.nextCheckpoint
            // The bar animates from its current value, so the fill continues from where it stands
            // rather than jumping back to zero.
            oldToProgress = binding.pbLevel.progress
            toProgress = getToProgress(
                lastCheckpoint,
                maxCheckpoint,
                nextCheckpoint,
                taskProgress.taskPlanOffset
            )
        }
        val progressAnim = ValueAnimator.ofFloat(oldToProgress, toProgress).apply {
            duration = 800
            addUpdateListener {
                val value = it.animatedValue as? Float ?: 0f
                binding.pbLevel.progress = value
            }
        }

        val endAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as? Float ?: 1f
                binding.llBottomTips.scaleX = value
                binding.llBottomTips.scaleY = value
            }
        }
        val startAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as? Float ?: 0f
                binding.llBottomTips.scaleX = value
                binding.llBottomTips.scaleY = value
            }
        }
        startAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The texts are swapped when the tips are at scale 0, so the change is not visible
                // mid-size.
                binding.tvBottomTips.text = tips1
                binding.tvBottomTips2.text = tips2
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        // startAnim waits only for the 200 ms endAnim, not for progressAnim. The tips therefore
        // regrow between 200 and 400 ms while the bar keeps filling until 800 ms, and the set ends
        // at 800 ms.
        return AnimatorSet().apply {
            play(endAnim).with(progressAnim)
            play(endAnim).before(startAnim)
        }
    }

    /**
     * Widens the view leftward to reveal the tip text, holds it for 4000 ms, then narrows it back.
     * start is the collapsed width and stop is the widened width. For example, v1 100 wide with a
     * 10 end margin gives start 110; text 200 wide with margins of 8, 8 and 4 gives stop 330.
     */
    private fun getSwipeLeftAnim(taskProgress: TaskProgress): AnimatorSet {
        val tips = taskProgress.nextTaskName + "" + taskProgress.nextTaskRewardStr + StringPool.decode(
            ""
        )
        // Rounded up so the computed width is never smaller than the measured text.
        val tipsWidth = ceil(binding.tvTips1.paint.measureText(tips).toDouble()).toInt()
        val start =
            binding.v1.width + ((binding.v1.layoutParams as? MarginLayoutParams)?.let(MarginLayoutParamsCompat::getMarginEnd)
                ?: 0)
        val stop = tipsWidth + ((binding.tvTips1.layoutParams as? MarginLayoutParams)?.let(
            MarginLayoutParamsCompat::getMarginStart
        ) ?: 0) + ((binding.tvTips1.layoutParams as? MarginLayoutParams)?.let(
            MarginLayoutParamsCompat::getMarginEnd
        ) ?: 0) + ((binding.clMorph.layoutParams as? MarginLayoutParams)?.let(
            MarginLayoutParamsCompat::getMarginStart
        ) ?: 0) + start

        return AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofInt(start, stop).apply {
                    duration = 200
                    // Each call builds its own flag, so the styled text is applied once per run.
                    var isSpan = false
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as? Int ?: 0
                        animChange2Width(value)
                        // The styled text is applied only after the width first passes
                        // vRedPacket's width, that is, once there is room beyond the red packet
                        // for it.
                        if (value > binding.vRedPacket.width && isSpan.not()) {
                            SpanUtils.with(binding.tvTips1)
                                .append(taskProgress.nextTaskName + StringPool.decode(""))
                                .setForegroundColor(-0x1)
                                .append(taskProgress.nextTaskRewardStr)
                                .setForegroundColor(Color.parseColor(StringPool.decode("")))
                                .append(StringPool.decode(""))
                                .create()
                            isSpan = true
                        }
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Made visible when the widening starts. Its text is filled in only at
                            // the width threshold above.
                            binding.tvTips1.isVisible = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                },
                ValueAnimator.ofFloat(0f, 0f).apply {
                    duration = 4000
                },
                ValueAnimator.ofInt(stop, start).apply {
                    duration = 200
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as? Int ?: 0
                        animChange2Width(value)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Hidden and cleared when narrowing starts, so the next run begins
                            // without text until the threshold is crossed again.
                            binding.tvTips1.visibility = View.GONE
                            binding.tvTips1.text = ""
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                })
        }
    }

    /**
     * Returns the bar value as a percentage of the span from lastCheckpoint to nextCheckpoint,
     * each reduced by taskPlanOffset. With last 5, max 8, next 15 and offset 0, the result is 3 /
     * 10 * 100 = 30. A negative numerator gives 0.
     */
    private fun getToProgress(
        lastCheckpoint: Int,
        maxCheckpoint: Int,
        nextCheckpoint: Int,
        taskPlanOffset: Int
    ) = (maxCheckpoint - lastCheckpoint - taskPlanOffset).toFloat().let {
        if (it < 0f) 0f else it / (nextCheckpoint - lastCheckpoint - taskPlanOffset) * 100
    }

    /**
     * Sets the width and moves the left margin with it, so the right edge stays at the screen
     * edge: a 1080 px screen with a width of 330 gives a leftMargin of 750.
     */
    private fun animChange2Width(value: Int) {
        (layoutParams as? FrameLayout.LayoutParams)?.let {
            it.width = value
            it.leftMargin = mScreenWidth - it.width
            layoutParams = it
        }
    }

    /**
     * Recorded at ACTION_DOWN. yInView is where the finger sits inside the view, so dragging keeps
     * that point under the finger.
     */
    private var xInView = 0f
    private var yInView = 0f
    private var xInScreen = 0f
    private var yInScreen = 0f

    /**
     * The raw position of the previous event, updated on every move. Both the drag threshold and
     * the tap test measure from it.
     */
    private var mLastX = 0
    private var mLastY = 0
    private var mTouchSlop = touchSlop
    private var isDrag = false
    /**
     * Always returns true, so every gesture is consumed here and never reaches the children.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = event.rawX.toInt()
                mLastY = event.rawY.toInt()
                yInView = event.y
                xInView = event.x
                xInScreen = event.rawX
                yInScreen = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // The slop is checked step by step against the previous event, not against the
                // down point. Once isDrag is set, it stays set until ACTION_UP.
                if (abs(event.rawX.toInt() - mLastX) > mTouchSlop || abs(event.rawY.toInt() - mLastY) > mTouchSlop) {
                    isDrag = true
                }
                xInScreen = event.rawX
                yInScreen = event.rawY
                mLastX = event.rawX.toInt()
                mLastY = event.rawY.toInt()
                // The view follows the finger on every move, even on steps within the slop.
                updateFloatPosition()
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = abs(event.rawX - mLastX)
                val deltaY = abs(event.rawY - mLastY)
                // Compares the up position with the last recorded position, which is the down
                // point if there was no move.
                val isClick = deltaX < touchSlop && deltaY < touchSlop
                Logger2.info(StringPool.decode("") + ("${isClick}" + StringPool.decode("") + (isDrag)))
                // A drag consumes the gesture: the flag is reset for the next gesture and no click
                // is reported.
                if (isDrag) {
                    isDrag = false
                } else if (isClick) {
                    onClick?.onClick(this)
                }
            }
        }
        return true
    }

    /**
     * Only the top margin changes, so the drag is vertical only. With yInScreen 500 and yInView
     * 20, the top is 480, clamped to the range from 0 to screen height minus view height.
     */
    private fun updateFloatPosition() {
        var y = (yInScreen - yInView).toInt()
        if (y < 0) {
            y = 0
        }
        if (y > mScreenHeight - height) {
            y = mScreenHeight - height
        }
        val lp = layoutParams as? FrameLayout.LayoutParams ?: return
        lp.topMargin = y
        layoutParams = lp
    }

    /**
     * Moves the view to the right edge of the screen, 48% down from the top.
     */
    fun locate() {
        // post defers the change until the view is attached and its parent has assigned layout
        // params.
        post {
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                // The left margin leaves wan_dp_62 pixels between the view's left edge and the
                // screen's right edge.
                leftMargin = mScreenWidth - context.resources.getDimensionPixelSize(R.dimen.wan_dp_62)
                topMargin = (mScreenHeight * 0.48f).toInt()
                layoutParams = this
            }
        }
    }

    /**
     * Delivered on the main thread, and only while the view is registered through show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(visibilityState: VisibilityState) {
        // The flag is recorded in both cases, so later calls to update also respect it.
        isInsertShowing = visibilityState.isShow
        if (visibilityState.isShow) {
            animationStop()
        } else {
            animationStart()
        }
    }

    fun hide() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checking isRegistered first makes repeated calls harmless; EventBus would otherwise reject a
     * second registration of the same subscriber.
     */
    fun show() {
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this);
        }
    }

    fun showSwipeLeftTips(taskProgress: TaskProgress) {
        // Each call builds a new set that is not kept in runningUpgradeAnimatorSet. Lifecycle and
        // VisibilityState events therefore do not pause it.
        getSwipeLeftAnim(taskProgress).start()
    }

    /**
     * The progress bar is hidden for game types 2 and 3, which show task names instead of
     * checkpoint progress.
     */
    fun initial(taskProgress: TaskProgress, realRedBagBalance: Double) {
        when (taskProgress.gameType) {
            2, 3 -> {
                binding.pbLevel.visibility = View.GONE
            }
            else -> {
                binding.pbLevel.visibility = View.VISIBLE
            }
        }
        updateRedBagBalance(taskProgress, realRedBagBalance)
    }

    /**
     * A balance of zero or less shows the next task's reward string instead. A positive balance is
     * truncated toward zero to one decimal place, so 3.789 becomes "3.7".
     */
    private fun updateRedBagBalance(taskProgress: TaskProgress, realRedBagBalance: Double) {
        binding.tvMoney.text = when {
            realRedBagBalance <= 0 -> {
                taskProgress.nextTaskRewardStr
            }
            else -> {
                // Building the BigDecimal from the Double's string keeps its short decimal form.
                // Building it from the Double itself would carry every binary digit into the
                // rounding.
                val scale = BigDecimal(realRedBagBalance.toString())
                    .setScale(1, RoundingMode.DOWN)
                scale.toString()
            }
        }
    }

    fun update(
        taskProgress: TaskProgress,
        oldTaskProgress: TaskProgress?,
        upgradeState: UpgradeState,
        onFinished: () -> Unit
    ) {
        updateRedBagBalance(taskProgress, upgradeState.realRedBagBalance)
        // Once every task is finished, the finished tips replace the bottom tips and onFinished
        // runs at once, with no animation.
        if (taskProgress.hasFinishedAllTask) {
            binding.tvFinishedAllTaskTips.visibility = View.VISIBLE
            binding.llBottomTips.visibility = View.GONE
            onFinished()
            return
        }

        if (upgradeState.needAnim) {
            val endAnim = getBottomTipsAndProgressRefreshAnim(taskProgress, upgradeState)
            val rewardAnim = getAddRewardAnim(upgradeState)
            // The reward popup, when present, plays in full before the tip and progress refresh.
            val upgradeAnimatorSet = AnimatorSet().apply {
                if (rewardAnim != null) {
                    playSequentially(rewardAnim, endAnim)
                } else {
                    playSequentially(endAnim)
                }
                addListener(object : AnimatorListenerAdapter() {
                    // onFinished runs only when the set ends. A set held back by a pause or an
                    // insert therefore reports completion only after it is resumed and played.
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        runningUpgradeAnimatorSet = null
                        onFinished()
                    }
                })
            }
            // A held-back set is still stored below, so animationStart can start it on resume or
            // when the insert hides.
            if (isInsertShowing.not() && isActivityPause.not()) {
                upgradeAnimatorSet.start()
            }
            // This replaces whatever set the field held before. That earlier set is not cancelled
            // here.
            runningUpgradeAnimatorSet = upgradeAnimatorSet
        } else {
            // Without animation, the texts and progress are written directly, and onFinished runs
            // before update returns.
            val (tips1, tips2) = getBottomTips(taskProgress, upgradeState)
            binding.tvBottomTips.text = tips1
            binding.tvBottomTips2.text = tips2
            val toProgress = when (taskProgress.gameType) {
                1 -> {
                    getToProgress(
                        taskProgress.lastCheckpoint,
                        taskProgress.maxCheckpoint,
                        taskProgress.nextCheckpoint,
                        taskProgress.taskPlanOffset
                    )
                }
                else -> 0f
            }
            binding.pbLevel.progress = toProgress
            onFinished()
        }
    }

    /**
     * needAnim selects the animated path in update, shouldAddReward and rewardAmount drive the
     * popup, forceStartText changes the checkpoint tip, and realRedBagBalance feeds the balance
     * text.
     */
    data class UpgradeState(
        val needAnim: Boolean = true,
        val forceStartText:Boolean = false,
        val shouldAddReward: Boolean = false,
        val rewardAmount: Double = 0.0,
        val realRedBagBalance: Double
    )
}
