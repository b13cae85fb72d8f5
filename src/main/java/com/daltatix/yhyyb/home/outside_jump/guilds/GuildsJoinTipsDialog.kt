/*
 * Shows a centered popup with guild-joining tips. A caller passes an HTML message and a
 * JoinTipsCallback to show(), which builds the dialog and hands it to XPopup with a shadow color
 * and a scale-and-fade animation. When XPopup creates the view, onCreate binds the layout, styles
 * the underlined tips text and renders the message. Tapping the tips text reports onConfirm and
 * then dismisses, while tapping the go button only dismisses.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogJoinGuildsTipsBinding

@SuppressLint("ViewConstructor")
class GuildsJoinTipsDialog(
    context: Context,
    private val message: String,
    private val callback: JoinTipsCallback
) : CenterPopupView(context) {


    companion object {
        fun show(
            context: Context,
            message: String,
            callback: JoinTipsCallback
        ) {
            val dialog = GuildsJoinTipsDialog(context, message, callback)

            // The shadow color is a decoded string passed to Color.parseColor, which throws
            // IllegalArgumentException if the string is not a color it recognizes.
            XPopup.Builder(context)
                .shadowBgColor(Color.parseColor(
                    StringPool.decode("")
                ))
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(dialog)
                .show()
        }
    }


    interface JoinTipsCallback {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Both limits are the full screen, so only the layout itself bounds the popup's size.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()

        // 绑定布局
        val binding = DialogJoinGuildsTipsBinding.bind(contentView)
        // 设置文案
        SpanUtils.with(binding.tvTips)
            .append(StringPool.decode(""))
            .setForegroundColor(
                Color.parseColor(
                    StringPool.decode("")
                )
            )
            .setUnderline()
            .create()

        // Html.fromHtml turns tags in the caller's message into styling rather than literal text.
        binding.tvSubTitle.text = Html.fromHtml(message)
        // 设置点击事件
        ClickUtils.applySingleDebouncing(binding.tvGo) {
            dismiss()
        }

        // The callback is notified before the dismiss, so it runs while the popup is still
        // showing.
        ClickUtils.applySingleDebouncing(binding.tvTips) {
            callback.onConfirm()
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_join_guilds_tips
    }

}
