/*
 * Shows a draggable piggy-bank widget whose counter is a float kept in GameStorage under the
 * current game's key, and plays animations when that counter grows or the piggy is broken on task
 * completion. autoAddMoney and updateTaskRewardOnFinishTask each build an AnimatorSet from the
 * fly, label and break animators, store it in runningUpgradeAnimatorSet and call the caller's
 * callback when it ends. Flag events received over EventBus between show() and hide() pause or
 * resume that set, and while paused, new sets are stored without being started. initial() must run
 * first so that reads and writes use the game's key.
 */
package com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanmelor.EdgeDragHelper
import com.lanmelor.Flag
import com.lanmelor.GameInfo
import com.lanmelor.GameStorage
import com.lanmelor.RedBagTask
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding

import kotlin.jvm.JvmOverloads
import kotlin.math.ceil
import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnhancedRedPacketPiggyBankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives every non-null touch event from dispatchTouchEvent; its bounds follow laPiggy's
     * rectangle after each layout, and onDragMove applies its margins to move this view.
     */
    private val dragViewHelper: EdgeDragHelper
    /**
     * True while the last Flag event had enabled false; new animation sets are then built but not
     * started, and animationStart runs them later.
     */
    private var isGameLifecycleAndAdShowShowing = false
    private val binding: WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding
    /**
     * The set from autoAddMoney or breakPiggy that is waiting or playing; its end listener clears
     * it, so animationStart and animationStop do nothing once it finishes.
     */
    private var runningUpgradeAnimatorSet: AnimatorSet? = null
    /**
     * Storage key for the counter, taken from GameInfo.key in initial().
     */
    private var gameAppId: String = ""

    /**
     * autoAddMoney passes this to createRedPacketFlyAnim to decide whether the start listener
     * calls the sound service.
     */
    var autoAddMoneyPlaySound = true


    /**
     * Every read and write goes straight to GameStorage, so the value outlives this view and is
     * shared by anything using the same key.
     */
    private var currentRedPacket: Float
        get() {
            return GameStorage.getStoredFloat(gameAppId)
        }
        set(value) {
            GameStorage.setStoredFloat(value, gameAppId)
        }

    /**
     * Resumes a paused set, or starts one that was built while paused and never started; a running
     * set is left as it is.
     */
    private fun animationStart() {
        runningUpgradeAnimatorSet?.apply {
            if (isPaused) {
                resume()
            } else if (!isStarted) {
                start()
            }
        }
    }

    /**
     * Pauses only a set that has been started, so a set that was never started keeps waiting for
     * animationStart.
     */
    private fun animationStop() {
        runningUpgradeAnimatorSet?.apply {
            if (isStarted) {
                pause()
            }
        }
    }

    /**
     * Plays the red packet fly animation and then the piggy break animation; ym is not read here.
     */
    private fun breakPiggy(ym: RedBagTask, b: () -> Unit) {
        val createRedPacketFlyAnim = createRedPacketFlyAnim()
        val createBreakPiggyAnim = createBreakPiggyAnim()
        val animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    runningUpgradeAnimatorSet = null
                    // Runs after the break animator's own end listener has rewound the piggy and
                    // redrawn the counter.
                    b()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            playSequentially(createRedPacketFlyAnim, createBreakPiggyAnim)
            // While a Flag event has paused the view, the set is only stored; animationStart
            // starts it later.
            if (!isGameLifecycleAndAdShowShowing) {
                start()
            }
        }
        runningUpgradeAnimatorSet = animatorSet
    }

    /**
     * Returns how much to add to the counter for this step, or 0 when the stored value already
     * reaches the target, the checkpoint is null, or index is neither 1 nor 2.
     */
    @SuppressLint("SetTextI18n")
    private fun calculateAutoAddMoney(ym: RedBagTask) : Float {
        val c1 = ym.checkpoint ?: return 0f
        val type = ym.index

        if(type==1){
            //获取最低奖励
            val minRp = if (c1.taskReward >= 200) c1.taskReward.toFloat() else 200f
            // Type 1 spreads the target evenly over the steps between tier and checkpoint, and
            // totalRP is the share owed up to the current rewardCount. Example: target 200,
            // checkpoint 10 and tier 2 give 8 steps of 25; rewardCount 5 gives 4 steps, so totalRP
            // is 100.
            val jiangli:Float =( c1.checkpoint - ym.tier).toFloat()
            val oneClickDis = minRp / jiangli
            val curCusD = ym.rewardCount - ym.tier + 1
            //本次阶梯一共掉落的福6小
            val totalRP = curCusD * oneClickDis
            //获取当前货币
            var currentAddMoney = 0f

            val currentRedPacketYu = currentRedPacket
            if(currentRedPacketYu>= totalRP)
            //如果当前默认自带的福币  比本次能给予的福币  还高。
            //那就不给了
                return 0f

            // Fraction of the owed share already held, e.g. 40 of 100 gives 0.4; a negative stored
            // value matches no branch and yields 0.
            val tmPer = currentRedPacketYu / totalRP

            if (tmPer >= 0f && tmPer < 0.3f) {
                // The random term spans a width of 3 starting at tmPer/20 - 1, so for tmPer 0.4
                // the raw value lies between about -0.98 and 2.02, and max lifts it to at least 1;
                // the ceil in autoAddMoney then adds 1, 2 or 3.
                currentAddMoney = max(
                    (tmPer / 20f - 1f + Math.random() * ((tmPer / 20f + 1f) - (tmPer / 20f - 1f) + 1f)).toFloat(),
                    1.0f
                )
            } else if (tmPer >= 0.3f && tmPer < 0.7f) {
                // Same formula and floor as the lower band.
                currentAddMoney = max(
                    (tmPer / 20f - 1f + Math.random() * ((tmPer / 20f + 1f) - (tmPer / 20f - 1f) + 1f)).toFloat(),
                    1f
                )
            } else if (tmPer >= 0.7f) {
                // 此处无需判断 当前默认福币数量 与总掉落量的大小
                currentAddMoney = 1f
            }
            return currentAddMoney
        }else if(type ==2){
            // Type 2 compares the stored value directly against the target, with no split into
            // steps.
            val minRp = if (c1.taskReward >= 200) {
                c1.taskReward.toFloat()
            } else
                200f
            val minMoney = minRp * 1

            val currentMoney = currentRedPacket
            if(currentMoney >= minMoney)
                return 0f

            // E.g. a stored 150 against a target of 200 gives 0.75, which returns a fixed 1.
            val tmPer = currentMoney / minMoney

            var currentAddMoney = 0f

            if (tmPer >= 0f && tmPer < 0.3f) {
                currentAddMoney = max(
                    (tmPer / 20f - 1f + Math.random() * ((tmPer / 20f + 1f) - (tmPer / 20f - 1f) + 1f)).toFloat(),
                    1.0f
                )
            } else if (tmPer >= 0.3f && tmPer < 0.7f) {
                currentAddMoney = max(
                    (tmPer / 20f - 1f + Math.random() * ((tmPer / 20f + 1f) - (tmPer / 20f - 1f) + 1f)).toFloat(),
                    1f
                )
            } else if (tmPer >= 0.7f) {
                return 1f
            }
            return currentAddMoney
        }
        return 0f
    }

    /**
     * Builds the "+N" label animation: at start it shows the label and writes the already
     * increased counter, then it animates a decoded property of tvAddMoney from 0 to move over 300
     * ms, and at end it clears the label, hides it and sets its translationY back to 0.
     */
    private fun createAutoAddMoneyTextAnim(addedMoney: Int): Animator {
        val fm = binding.tvAddMoney.paint.fontMetrics
        val textHeight = fm.bottom - fm.top
        // Negative when the text line is shorter than flAddMoney, e.g. a 60 px container and a 20
        // px line give -40.
        val move =
            -(binding.flAddMoney.height - textHeight).toDouble().toFloat() * 1.0f

        val animatorUp = ObjectAnimator.ofFloat(
            binding.tvAddMoney, StringPool.decode(""), 0f, move
        ).apply {
            duration = 300
        }
        // A 0-to-0 animator lasting 300 ms that changes no view.
        val ani2 = ValueAnimator.ofFloat(0f, 0f).apply {
            duration = 300
        }
        return AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playSequentially(animatorUp, ani2)
            play(animatorUp)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                @SuppressLint("SetTextI18n")
                override fun onAnimationEnd(animation: Animator) {
                    binding.tvAddMoney.text = ""
                    binding.tvAddMoney.visibility = View.INVISIBLE
                    binding.tvAddMoney.translationY = 0f
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.tvAddMoney.text = "+" + addedMoney + ""
                    binding.tvAddMoney.visibility = View.VISIBLE
                    // autoAddMoney has already added the amount to storage, so the counter shows
                    // the new total as the label appears.
                    binding.tvRedPacket.text = currentRedPacket.toInt().toString()
                }
            })
        }
    }

    /**
     * Drives laPiggy's progress from 0 to 1 over that view's own duration; the counter text stays
     * blank while it plays.
     */
    private fun createBreakPiggyAnim(): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = binding.laPiggy.duration
            addUpdateListener { animation ->
                val progress = animation.animatedValue as? Float ?: 0f
                binding.laPiggy.progress = progress
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.tvRedPacket.text = ""
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                // After updateTaskRewardOnFinishTask the stored value is already 1, so the counter
                // shows 1 here.
                override fun onAnimationEnd(animation: Animator) {
                    //重置金币动画
                    binding.laPiggy.progress = 0f
                    //重置红包值
                    binding.tvRedPacket.text = currentRedPacket.toInt().toString()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        return animator
    }


    /**
     * Moves laRedPacketFly through its own duration, calls the sound service at start unless
     * soundPlay is false, and rewinds to 0 at the end so the animation can play again.
     */
    @SuppressLint("SetTextI18n")
    /**
     *
     * @param soundPlay 是否要播放音效 默认需要播放
     */
    private fun createRedPacketFlyAnim(soundPlay:Boolean = true): Animator {
        val ani = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = binding.laRedPacketFly.duration
            addUpdateListener { animation ->
                val progress = animation.animatedValue as? Float ?: 0f
                binding.laRedPacketFly.progress = progress
            }
            addListener(PlaySoundOnStartListener(soundPlay,this@EnhancedRedPacketPiggyBankView))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    //重置福币掉落按键
                    binding.laRedPacketFly.progress = 0f
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        return ani
    }

    /**
     * For index 1 the tip depends on how rewardCount compares with checkpoint - 1 and with tier,
     * and the last two cases append a remaining count; index 2 uses taskName, and any other index
     * or a null checkpoint gives an empty string.
     */
    @SuppressLint("SetTextI18n")
    private fun getBottomTips(ym: RedBagTask): String {
        val c1 = ym.checkpoint ?: return ""
        val type = ym.index

        var tips = "";
        if(type==1){

            val curCusD = ym.tier

            val cusD = ym.rewardCount

            val v = c1.checkpoint

            val JiTi = ym.progress

            if(cusD == v-1){//如果 当前点击次数 已经加成满了的话
                tips = StringPool.decode("")
            } else if(cusD == curCusD){//如果当前点击等于 阶梯次数的话

                // The remaining count is checkpoint minus progress, e.g. 10 - 3 = 7.
                tips= StringPool.decode("") +(v-JiTi)+""
            }else{
                // Also subtracts rewardCount, e.g. 10 - 4 - 3 = 3.
                tips = StringPool.decode("") +(v-cusD-JiTi)+""
            }
        }else if(type ==2){
            tips = c1.taskName
        }
        return tips

    }

    /**
     * Rewinds both animated views and redraws the counter from storage, so it must run after
     * gameAppId is set.
     */
    private fun reset() {
        binding.laPiggy.progress = 0f
        binding.laRedPacketFly.progress = 0f
        binding.tvRedPacket.text = currentRedPacket.toInt().toString()
        binding.tvBottomTips.text = ""
    }

    init {
        val gestureInterceptList = listOf(
            StringPool.decode("")
        )
        dragViewHelper = object : EdgeDragHelper(
            context, gestureInterceptList, false
        ) {
            override fun onDragEnd() {}
            // Each move recomputes the margins from this view's size and layout params, and
            // applies them only when the helper returns non-null.
            override fun onDragMove() {
                val moveParams =
                    this.applyDragMargins(this@EnhancedRedPacketPiggyBankView.width, this@EnhancedRedPacketPiggyBankView.height, this@EnhancedRedPacketPiggyBankView.layoutParams)
                if (moveParams != null) {
                    this@EnhancedRedPacketPiggyBankView.layoutParams = moveParams
                }
            }
            override fun onPositionChanged(moveParams: FrameLayout.LayoutParams) {}
            override fun onClick() {}

        }

        autoAddMoneyPlaySound = true
        val inflater = LayoutInflater.from(context)
        // Inflates into this layout and then binds the same root, so the binding can only be
        // created after inflation.
        inflater.inflate(
            R.layout.wan_game_business_layout_enhanced_redpacket_piggy_bank,
            this,
            true
        )
        binding = WanGameBusinessLayoutEnhancedRedpacketPiggyBankBinding
            .bind(this)
    }

    fun autoAddMoney(ym: RedBagTask, b: () -> Unit) {
        val ma = calculateAutoAddMoney(ym)
        // With nothing to add, the callback runs at once and no set is created.
        if (ma <= 0) {
            b()
            return
        }
        // Rounds up, e.g. 1.2 becomes 2, and stores the new total before any animation runs.
        val par = ceil(ma.toDouble()).toFloat()
        currentRedPacket += par
        val createRedPacketFlyAnim = createRedPacketFlyAnim(autoAddMoneyPlaySound)
        val createAutoAddMoneyTextAnim = createAutoAddMoneyTextAnim(par.toInt())
        val animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    runningUpgradeAnimatorSet = null
                    b()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // The fly animation plays first, then the "+N" label; the end listener of the set
            // clears runningUpgradeAnimatorSet and calls b.
            playSequentially(createRedPacketFlyAnim, createAutoAddMoneyTextAnim)
            if (!isGameLifecycleAndAdShowShowing) {
                start()
            }
        }
        runningUpgradeAnimatorSet = animatorSet
    }



    /**
     * Every non-null event goes only to dragViewHelper and its return value becomes the result;
     * super.dispatchTouchEvent is skipped for these events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev != null) {
            dragViewHelper.onTouchEvent(ev)
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Stops Flag events; show() must be called again to receive them.
     */
    fun hide() {
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    fun initial(sm: GameInfo, ym: RedBagTask) {
        gameAppId = sm.key
        reset();
        binding.tvBottomTips.text = getBottomTips(ym)

    }

    /**
     * 定位
     */
    fun locate() {
        // Posted so that layoutParams is in place; it applies only when those params are
        // FrameLayout.LayoutParams, putting the view wan_dp_91 in from the right screen edge and
        // at a fixed fraction of the screen height.
        post {
            (layoutParams as? FrameLayout.LayoutParams)?.apply {
                leftMargin =
                    dragViewHelper.screenWidth - context.resources.getDimensionPixelSize(R.dimen.wan_dp_91)
                topMargin = (dragViewHelper.screenHeight * 0.45897436f).toInt()
                layoutParams = this
            }
        }
    }

    /**
     * After each layout, the drag helper's bounds are set to laPiggy's rectangle in this view's
     * coordinates.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        dragViewHelper.bounds.set(
            binding.laPiggy.left,
            binding.laPiggy.top,
            binding.laPiggy.right,
            binding.laPiggy.bottom
        )
    }

    /**
     * Flag.enabled true resumes or starts the pending set; false pauses it and makes new sets
     * wait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(nu: Flag) {
        isGameLifecycleAndAdShowShowing = !nu.enabled
        if (nu.enabled) {
            animationStart()
        } else {
            animationStop()
        }
    }

    /**
     * Registers only once; repeated calls are skipped through isRegistered.
     */
    fun show() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 更新任务
     */
    @SuppressLint("SetTextI18n")
    fun updateTaskReward(ym: RedBagTask) {
        binding.tvBottomTips.text = getBottomTips(ym)
    }

    /**
     * 更新奖励在任务完成之后
     */
    @SuppressLint("SetTextI18n")
    fun updateTaskRewardOnFinishTask(ym: RedBagTask, function: () -> Unit) {
        updateTaskReward(ym)
        breakPiggy(ym, function)
        currentRedPacket = 1f
    }

    /**
     * 更新奖励在任务完成之后
     */
    @SuppressLint("SetTextI18n")
    fun updateTaskRewardOnFinishTaskNoAnim(ym: RedBagTask) {
        // Resets the stored value to 1 in the same way, without playing any animation.
        updateTaskReward(ym)
        currentRedPacket = 1f
    }


}
