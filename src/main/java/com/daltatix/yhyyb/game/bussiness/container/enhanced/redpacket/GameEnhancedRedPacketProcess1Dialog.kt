/*
 * Plays a full-screen Lottie animation inside a centered popup, fills its text layers from a
 * RedBagTask, and closes the popup when playback ends. PopType picks the animation file and four
 * layer names. The first two layers and the last two get different texts, and TextPopType also
 * swaps the animation's fonts and reports a tracking event. Calls go from show() to onCreate,
 * which binds the layout and starts playback, then to doAfterShow for tracking. The end of the
 * animation calls dismiss, and doAfterDismiss then calls callback.onDismiss. Outside touches and
 * the back key are disabled, so the end of the animation is the only close path here.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lanmelor.ConfirmDialogListener
import com.lanmelor.GameInfo
import com.lxj.xpopup.XPopup
import com.lanmelor.RedBagTask
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketProcess1Binding
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketProcess1Dialog(context: Context, private val gameRequest: GameInfo, private val popType: PopType, private val embeddedGameTaskReward: RedBagTask, private val callback: ConfirmDialogListener) : CenterPopupView(context) {

    /**
     * Null until onCreate binds the content view.
     */
    private var binding: WanGameBusinessDialogEnhancedRedpacketProcess1Binding? = null

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback.onDismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Only the text variant sends the tracking event; AnimPopType shows without one.
        if (popType is PopType.TextPopType) {
            val json = JSONObject()
            json.put(StringPool.decode(""), StringPool.decode(""))
            // Checkpoint minus tier, with a missing checkpoint counting as 0: checkpoint 5 and
            // tier 3 give 2, while no checkpoint and tier 3 give -3.
            json.put(StringPool.decode(""), (embeddedGameTaskReward.checkpoint?.checkpoint ?: 0) - embeddedGameTaskReward.tier)
            json.put(StringPool.decode(""), embeddedGameTaskReward.rewardCount)
            json.put(StringPool.decode(""), gameRequest.key)
            json.put(StringPool.decode(""), gameRequest.value)
            // All the properties gathered above go out together as one event.
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), json)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.wan_game_business_dialog_enhanced_redpacket_process_1

    /**
     * Screen-sized limits keep the popup from clamping the full-screen animation view set in
     * onCreate.
     */
    override fun getMaxHeight(): Int = ScreenUtils.getScreenHeight()

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        binding = WanGameBusinessDialogEnhancedRedpacketProcess1Binding.bind(contentView)
        binding?.lottieAnimView?.apply {
            // Explicit pixel sizes that match the limits from getMaxWidth and getMaxHeight.
            layoutParams = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            when (val t = popType) {
                is PopType.AnimPopType -> {
                    setAnimation(t.lottieJsonName)
                    // Layers at indexes 0–1 and 2–3 get different texts, and any index above 3
                    // would get none; each PopType lists exactly four names.
                    popType.layerNames.forEachIndexed { index, layerName ->
                        when (index) {
                            in 0..1 -> {
                                addValueCallback(KeyPath(layerName), LottieProperty.TEXT) {
                                    // In the animated variant the first two layers show a fixed
                                    // pooled string, not task data.
                                    StringPool.decode("")
                                }
                            }

                            in 2..3 -> {
                                // The reward text, or an empty prefix when there is no checkpoint,
                                // followed by a fixed suffix.
                                addValueCallback(KeyPath(layerName), LottieProperty.TEXT) {
                                    "${embeddedGameTaskReward.checkpoint?.taskRewardStr ?: ""}${StringPool.decode("")}"
                                }
                            }
                        }
                    }
                }

                is PopType.TextPopType -> {
                    setAnimation(t.lottieJsonName)
                    // Text layers are drawn with the bundled font, with SANS_SERIF as the fallback
                    // if the resource is missing or loading it throws.
                    setFontAssetDelegate(object : FontAssetDelegate() {
                        override fun fetchFont(fontFamily: String?): Typeface {
                            return try {
                                ResourcesCompat.getFont(this@GameEnhancedRedPacketProcess1Dialog.context, R.font.mini_jiancu_yuanti) ?: Typeface.SANS_SERIF
                            } catch (e: Exception) {
                                Typeface.SANS_SERIF
                            }
                        }

                        // Both overloads ignore the requested family, style and name and return
                        // the same typeface.
                        override fun fetchFont(
                            fontFamily: String?,
                            fontStyle: String?,
                            fontName: String?
                        ): Typeface {
                            return try {
                                ResourcesCompat.getFont(this@GameEnhancedRedPacketProcess1Dialog.context, R.font.mini_jiancu_yuanti) ?: Typeface.SANS_SERIF
                            } catch (e: Exception) {
                                Typeface.SANS_SERIF
                            }
                        }
                    })
                    popType.layerNames.forEachIndexed { index, layerName ->
                        when (index) {
                            in 0..1 -> {
                                // Shows the checkpoint number as text, or "0" when there is no
                                // checkpoint.
                                addValueCallback(KeyPath(layerName), LottieProperty.TEXT) {
                                    "${embeddedGameTaskReward.checkpoint?.checkpoint ?: 0}"
                                }
                            }

                            in 2..3 -> {
                                addValueCallback(KeyPath(layerName), LottieProperty.TEXT) {
                                    "${embeddedGameTaskReward.checkpoint?.taskRewardStr ?: ""}${StringPool.decode("")}"
                                }
                            }
                        }
                    }
                }
            }
            // Only the end event does anything, so a cancelled animation leaves the popup open.
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // Playback starts only after the value callbacks and the end listener are attached, so
            // the first frame already shows the replaced text and the end event is not missed.
            playAnimation()
        }
    }

    /**
     * Each variant bundles an animation asset with its four text-layer names, and onCreate uses
     * these to fill the layers.
     */
    sealed class PopType(val layerNames: List<String>, val lottieJsonName: String) {
        data object TextPopType: PopType(
            layerNames = listOf(StringPool.decode(""), StringPool.decode(""), StringPool.decode(""), StringPool.decode("")),
            lottieJsonName = StringPool.decode("")
        )

        data object AnimPopType: PopType(
            layerNames = listOf(StringPool.decode(""), StringPool.decode(""), StringPool.decode(""), StringPool.decode("")),
            lottieJsonName = StringPool.decode("")
        )
    }

    companion object {

        /**
         * Builds the dialog and shows it with a scale-and-fade entrance; outside touches and the
         * back key cannot close it.
         */
        fun show(context: Context, gameRequest: GameInfo,  popType: PopType, embeddedGameTaskReward: RedBagTask, callback: ConfirmDialogListener) {
            GameEnhancedRedPacketProcess1Dialog(context, gameRequest, popType, embeddedGameTaskReward, callback).let {
                XPopup.Builder(context)
                    .setDismissOnTouchOutside(false)
                    .setDismissOnBackPressed(false)
                    .setShadowBgColor(Color.parseColor(StringPool.decode("")))
                    .setPopupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(it)
                    .show()
            }
        }
    }
}
