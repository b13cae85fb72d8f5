/*
 * Shows a full-screen popup that tells the user how many coins can be converted to cash at the
 * given rate, with cancel and convert buttons. It also loads a banner ad into the popup when the
 * host context is an Activity. show2 builds the dialog and shows it through XPopup, with no shadow
 * and with back-press and outside-touch dismissal turned off, so only the buttons close it.
 * onCreate binds the layout, works out the convertible amount, fills both tip texts, wires the
 * buttons and then starts the banner load.
 */
package com.daltatix.yhyyb.game.bussiness.container.enhanced.redpacket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogEnhancedRedpacketConvertCashBinding
import com.yao.guang.adsource.mediatomsource.AdCallbackAdapter
import com.yao.guang.adsource.mediatomsource.AdContainerBinder
import com.yao.guang.adsource.mediatomsource.AdPlacement
import com.yao.guang.adsource.mediatomsource.BannerAd
import com.yao.guang.adsource.mediatomsource.CashFormatter
import com.yao.guang.adsource.mediatomsource.DialogCallback
import com.yao.guang.adsource.mediatomsource.GameLogger
import com.lxj.xpopup.XPopup
import com.yao.guang.adsource.mediatomsource.StringDecoder
import com.yao.guang.adsource.mediatomsource.UserSidebarWrapper

/**
 * The lint warning is suppressed because this view is only ever built in code with extra
 * constructor arguments, never inflated from XML.
 */
@SuppressLint("ViewConstructor")
class GameEnhancedRedPacketConvertCashDialog(
    context: Context,
    private val userSidebarWrapper: UserSidebarWrapper,
    private val convertCashRate: Int,
    private val vip: Boolean,
    private val callback: DialogCallback
) : FullScreenPopupView(context) {

    companion object {

        /**
         * Creates the dialog and shows it at once with a scale-and-fade animation; nothing keeps a
         * reference to it after it is shown.
         */
        fun show2(
            context: Context,
            userSidebarWrapper: UserSidebarWrapper,
            convertCashRate: Int,
            vip: Boolean,
            callback: DialogCallback
        ) {
            val dialog = GameEnhancedRedPacketConvertCashDialog(
                context = context,
                userSidebarWrapper = userSidebarWrapper,
                convertCashRate = convertCashRate,
                vip = vip,
                callback = callback
            )
            XPopup
                .Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(0)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(dialog).show()
        }
    }

    /**
     * This layout must be the one behind WanGameBusinessDialogEnhancedRedpacketConvertCashBinding,
     * because onCreate binds that class to contentView.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.wan_game_business_dialog_enhanced_redpacket_convert_cash
    }

    override fun onCreate() {
        super.onCreate()

        // Binds to the content view that was already inflated from getImplLayoutId instead of
        // inflating a new one.
        val dialogBinding = WanGameBusinessDialogEnhancedRedpacketConvertCashBinding.bind(contentView)

        // 按兑换比例的百分之一取整
        val amount = userSidebarWrapper.getCoinBalance() - userSidebarWrapper.getCoinBalance() % (convertCashRate / 100)

        // Builds the tip as four colored spans in a row: a label, the rounded coin amount, a
        // second label, then the cash value formatted from amount divided by the rate.
        SpanUtils.with(dialogBinding.tvTips)
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(" $amount" + StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(" ${CashFormatter.format(amount.toFloat() / convertCashRate)}" + StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()

        // The second tip puts the raw conversion rate between two decoded text pieces.
        dialogBinding.tvTips2.setText(StringDecoder.decode("") + convertCashRate + StringDecoder.decode(""))

        // vip
        dialogBinding.iv2.visibility = if (this.vip) View.VISIBLE else View.GONE
        // Cancel only closes the popup; the callback is not told.
        dialogBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        // onConfirm runs before dismiss, so the callback acts while the popup is still attached.
        dialogBinding.tvConvert.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }

        val bannerContainer = dialogBinding.bannerContainer

        // 横幅广告
        (context as? Activity)?.let { activity ->
            val bannerAd = BannerAd(
                context, AdPlacement(
                    StringDecoder.decode("")
                ), AdContainerBinder().apply { setBannerContainer(bannerContainer) }
            )
            bannerAd.setAdListener(object : AdCallbackAdapter() {
                // The container is made visible only when the ad reports ready, so a loaded but
                // unready ad leaves it hidden.
                override fun onAdLoaded() {
                    super.onAdLoaded()

                    GameLogger.e(StringDecoder.decode(""))
                    if (bannerAd.isReady()) {
                        bannerAd.show(activity)
                        bannerContainer.visibility = View.VISIBLE
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()

                    GameLogger.e(StringDecoder.decode(""))
                }

                // On close, the ad views are removed and the container is collapsed so it takes no
                // space.
                override fun onAdClosed() {
                    super.onAdClosed()

                    GameLogger.e(StringDecoder.decode(""))
                    bannerContainer.removeAllViews()
                    bannerContainer.visibility = View.GONE
                }

                // A failure is only logged; the container is not changed.
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    GameLogger.e(StringDecoder.decode("") + msg.orEmpty())
                }
            })

            // Loading is asynchronous, and the listener above reacts to its result.
            bannerAd.load()
        }
    }
}
