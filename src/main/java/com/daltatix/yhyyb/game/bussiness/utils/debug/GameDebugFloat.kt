/*
 * Wraps a draggable GameDebugView in a full-size FrameLayout overlay, and a tap on it opens
 * GameDebugDialog. The inner view is added as a square of a dimension resource at construction.
 * attachTo does nothing outside debug mode; otherwise it stores the tag, fills the given ViewGroup
 * and positions the inner view.
 */
package com.daltatix.yhyyb.game.bussiness.utils.debug

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk

/**
 * 游戏调试悬浮窗-外壳
 */
class GameDebugFloat
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    //游戏标记
    private var gameTag = ""

    private val debugView = GameDebugView(context).apply {
        this.onClick=OnClickListener{
            // gameTag is read when the click happens, so the tag later set by attachTo is the one
            // passed to the dialog.
            GameDebugDialog.show(context, gameTag)
        }
    }

    init {
        val sizeDp = UiUtils.getDimensionPixelSize(context, R.dimen.wan_dp_44)
        addView(debugView, ViewGroup.LayoutParams(sizeDp, sizeDp))
    }

    /**
     * 添加到vg
     */
    fun attachTo(vg: ViewGroup, tag:String = ""){
        if (!GameBusinessSdk.isDebugMode()){
            return
        }
        this.gameTag = tag
        vg.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        debugView.locate()
    }
}
