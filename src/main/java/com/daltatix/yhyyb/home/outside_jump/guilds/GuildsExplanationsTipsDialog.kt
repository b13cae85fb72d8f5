/*
 * Centre popup explaining guilds, built on XPopup, that shows HTML-formatted info text and offers
 * create, join and close actions. show40 builds the dialog with the caller's text and callback and
 * shows it with a dimmed background and a scale-and-fade animation. onCreate binds the inflated
 * content and, for create and join, calls the matching TipsCallback method before dismissing.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.method.ScrollingMovementMethod
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogGuildsExplanationsTipsBinding

/**
 * The constructor takes extra arguments, so the view cannot be inflated from XML and the lint
 * warning is suppressed.
 */
@SuppressLint("ViewConstructor")
class GuildsExplanationsTipsDialog(
    context: Context,
    private val info: String,
    private val callback: TipsCallback
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guilds_explanations_tips
    }

    /**
     * Width and height limits are raised to the full screen, so the layout, not the popup default,
     * bounds the size.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogGuildsExplanationsTipsBinding.bind(contentView)
        // The info text is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        binding.tvInfo.text = Html.fromHtml(info)
        // Lets long explanation text scroll inside the TextView instead of growing the dialog.
        binding.tvInfo.movementMethod = ScrollingMovementMethod.getInstance()

        ClickUtils.applySingleDebouncing(binding.tvCreate) {
            callback.onCreateClick()
            dismiss()
        }
        ClickUtils.applySingleDebouncing(binding.tvJoin) {
            callback.onJoinClick()
            dismiss()
        }
        // Closing uses a plain listener and calls neither callback method.
        binding.ivClose.setOnClickListener {
            dismiss()
        }

    }


    companion object {
        fun show40(context: Context, info: String, callback: TipsCallback) {
            val dialog = GuildsExplanationsTipsDialog(
                context = context,
                info = info,
                callback = callback
            )
            XPopup.Builder(context)
                .setBackgroundColor(Color.parseColor(StringPool.decode("")))
                .setPopupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(dialog)
                .show()
        }
    }

    interface TipsCallback {
        fun onCreateClick()
        fun onJoinClick()
    }
}
