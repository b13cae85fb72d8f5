/*
 * Shows a short popup with up to two positive reward amounts over the top activity. When it cannot
 * show one, it runs the caller's callback at once and may hand the rewards to a service for later.
 * show14 builds the list, then stops early if there is no activity or nothing to show. If the app
 * is not in the foreground, show14 stores the list through ServiceLocator; otherwise it shows the
 * dialog with no shadow background. showWithCache shows such a stored list with a callback that
 * does nothing. Each shown popup fills its two slots by view id, closes itself after 2 seconds,
 * and then calls onDismissWindow.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.ServiceLocator
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.widget.enhanced.redpacket.EnhancedRedPacketRewardItem2

@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketRewardTips(
    context: Context,
    private val itemTypes: List<RewardItem>,
    private val onDismissWindow: () -> Unit
) : CenterPopupView(context) {

    companion object {

        /**
         * 显示 14
         */
        fun show14(
            serviceUri: String,
            doubleReward: Double? = null,
            intReward: Int? = null,
            onDismissWindow: () -> Unit
        ) {
            // With no top activity there is nothing to host the popup, so the callback runs at
            // once and the rewards are neither shown nor stored.
            val activity = ActivityUtils.getTopActivity() ?: run {
                // 执行一次剩下任务
                onDismissWindow.invoke()
                // 没有activity没办法执行后续操作了
                return
            }

            // 获得内容
            val itemTypes = mutableListOf<RewardItem>().apply {
                // The int reward goes first, so it takes receiveItem1. For example, intReward 5
                // with doubleReward 0.3 gives [IntReward(5), DoubleReward(0.3)], while null, zero
                // or negative values are left out.
                if (null != intReward && intReward > 0) {
                    add(RewardItem.IntReward(intReward))
                }
                if (null != doubleReward && doubleReward > 0) {
                    add(RewardItem.DoubleReward(doubleReward))
                }
            }
            // If both amounts are null or not positive, only the callback runs.
            if (itemTypes.isEmpty()) {
                // 执行一次剩下任务
                onDismissWindow.invoke()
                // 如果没有任何东西可以展示，那么只回调外部任务
                return
            }

            // 如果没拿到前台，只能缓存
            if (!AppUtils.isAppForeground()) {
                // 执行一次剩下任务
                onDismissWindow.invoke()
                // 缓存，等待下一次使用
                val service = ServiceLocator.resolve(serviceUri)
                // The callback has already run, so the caller carries on even though nothing was
                // shown; if resolve returns null, the list is not stored anywhere.
                service?.setRewardTips(itemTypes)
                return
            }

            val dialog = GameEnhancedRedPacketRewardTips(
                context = activity,
                itemTypes = itemTypes,
                onDismissWindow = onDismissWindow
            )

            // hasShadowBg(false) leaves the screen behind undimmed, and only the 2-second timer in
            // onCreate closes the popup.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .asCustom(dialog)
                .show()
        }

        /**
         * 显示 有缓存
         */
        fun showWithCache(cache: List<RewardItem>) {
            // Unlike show14, there is no callback to run here, so with no activity the stored list
            // is simply not shown.
            val activity = ActivityUtils.getTopActivity() ?: run {
                // 如果没有activity，那没救了
                return
            }

            if (cache.isEmpty()) {
                // 如果没有东西可以展示，那么无需展示
                return
            }

            // The callback does nothing because show14 already ran the caller's callback when it
            // stored these rewards.
            val dialog = GameEnhancedRedPacketRewardTips(
                context = activity,
                itemTypes = cache,
                onDismissWindow = {}
            )

            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .asCustom(dialog)
                .show()
        }
    }

    sealed class RewardItem {
        /**
         * @param amount 具体数字
         */
        data class IntReward(val amount: Int) : RewardItem()

        /**
         * @param amount 具体数字
         */
        data class DoubleReward(val amount: Double) : RewardItem()
    }

    /**
     * Uses the same layout as GameEnhancedRedPacketProcess5Dialog, but reads its views by id
     * instead of through a binding.
     */
    override fun getImplLayoutId() = R.layout.wan_game_business_dialog_enhanced_redpacket_process_5

    private fun setItem(item: EnhancedRedPacketRewardItem2, itemType: RewardItem) {
        when (itemType) {
            is RewardItem.IntReward -> {
                item.setPicture(ObfuscatedStrings.decode(""))
                item.setSubTitle(ObfuscatedStrings.decode(""))
                item.setTitle(itemType.amount.toString())
            }

            is RewardItem.DoubleReward -> {
                item.setPicture(ObfuscatedStrings.decode(""))
                item.setSubTitle(ObfuscatedStrings.decode(""))
                item.setTitle(itemType.amount.toString())
            }

            else -> item.visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Slot i shows itemTypes[i] or is hidden. With one reward, receiveItem1 shows it and
        // receiveItem2 is hidden.
        repeat(2) { i ->
            when (i) {
                0 -> {
                    val item = contentView.findViewById<EnhancedRedPacketRewardItem2>(R.id.receiveItem1)
                    // A slot missing from the layout is skipped instead of failing.
                    if (item != null) {
                        itemTypes.getOrNull(i)
                            ?.let { setItem(item, it) }
                            ?: run { item.visibility = View.GONE }
                    }
                }

                else -> {
                    val item = contentView.findViewById<EnhancedRedPacketRewardItem2>(R.id.receiveItem2)
                    if (item != null) {
                        itemTypes.getOrNull(i)
                            ?.let { setItem(item, it) }
                            ?: run { item.visibility = View.GONE }
                    }
                }
            }
        }

        // Closes itself 2000 ms after creation, which then leads to doAfterDismiss.
        ThreadUtils.runOnUiThreadDelayed({
            dismiss()
        }, 2000)
    }

    override fun doAfterShow() {
        super.doAfterShow()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()

        // For show14 this is the caller's callback; for showWithCache it does nothing.
        onDismissWindow.invoke()
    }
}
