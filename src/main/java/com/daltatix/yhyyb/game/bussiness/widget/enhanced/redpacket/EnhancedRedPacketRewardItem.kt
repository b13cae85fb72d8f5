/*
 * Shows a fixed-size reward card at 168 by 162 dp whose background image animates in an endless
 * loop while the card is attached. The animator is built on attach and cancelled and dropped on
 * detach, so each attach starts a fresh loop. Setters fill the title, the reward image loaded by
 * Glide, and an optional subtitle, tag and highest marker; those three setters also make their
 * views visible.
 */
package com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding

class EnhancedRedPacketRewardItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding
    private var bgRotateAnimation: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.wan_game_business_layout_enhanced_redpacket_reward_item_1, this)
        binding = WanGameBusinessLayoutEnhancedRedpacketRewardItem1Binding.bind(this)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Animates ivBg's property named by the decoded string from 0f to 360f every 1.5 s. Linear
        // timing with RESTART makes each loop start again at 0f at an even pace.
        bgRotateAnimation = ObjectAnimator.ofFloat(binding.ivBg, ObfuscatedStrings.decode(""), 0f, 360f).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        bgRotateAnimation?.start()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // An INFINITE animator never ends by itself, so it is cancelled here and dropped so the
        // next attach builds a new one.
        bgRotateAnimation?.cancel()
        bgRotateAnimation = null
    }

    /**
     * Ignores the parent's measure specs and forces an exact size, so the card's layout width and
     * height have no effect.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(UiUtils.getPixelSize(context, R.dimen.wan_dp_168), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(UiUtils.getPixelSize(context, R.dimen.wan_dp_162), MeasureSpec.EXACTLY)
        )
    }

    fun setTitle(title: String) {
        binding.tvName1.text = title
    }

    fun setSubTitle(title: String) {
        binding.tvName2.visibility = VISIBLE
        binding.tvName2.text = title
    }

    fun setPicture(url: String) {
        Glide.with(context).load(url).into(binding.ivReward)
    }

    /**
     * Only ever shows the marker; nothing here hides it again, so a reused card keeps it.
     */
    fun showHighest() {
        binding.ivHighestTag.visibility = VISIBLE
    }

    /**
     * Like the subtitle, the tag only becomes visible here and is never hidden again.
     */
    fun setTag(tag: String) {
        binding.tvTag.visibility = VISIBLE
        binding.tvTag.text = tag
    }
}
