// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here: only the members this app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.lxj.xpopup.animator.PopupAnimator

/**
 * A popup shown as a full-screen overlay on the activity's content view, with the mask colour behind.
 * The layout of [getImplLayoutId] is inflated once into a container placed by the popup kind;
 * [onCreate] runs once, then [beforeShow], [onShow] and [doAfterShow] on each show.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {

    var popupInfo = PopupInfo()

    private val container: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()))
        }
    }
    private var implView: View? = null
    private var created = false
    private var showing = false

    init {
        container.isClickable = true // touches on the content don't reach the mask
        setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss()
            true
        }
    }

    /** The layout shown in the popup; 0 gives an empty content to fill in [onCreate]. */
    open fun getImplLayoutId(): Int = 0

    /** Largest width of the content in px; 0 for no limit. */
    open fun getMaxWidth(): Int = 0

    /** Largest height of the content in px; 0 for no limit. */
    open fun getMaxHeight(): Int = 0

    /** The animator run on the content when the popup is dismissed. */
    open fun getPopupAnimator(): PopupAnimator? = null

    /** Where the content container sits in the overlay. */
    internal open fun containerParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)

    /** The container holding the inflated layout. */
    val popupContentView: View get() = container

    /** The inflated layout. */
    val popupImplView: View get() = implView ?: container

    /** The inflated layout. */
    val contentView: View get() = popupImplView

    val animationDuration: Int get() = popupInfo.animationDuration

    val isDismiss: Boolean get() = !showing

    open fun onCreate() {}

    open fun beforeShow() {}

    open fun onShow() {}

    open fun doAfterShow() {}

    open fun beforeDismiss() {}

    open fun onDismiss() {}

    open fun doAfterDismiss() {}

    fun getHostWindow(): Window? = findActivity(context)?.window

    open fun show(): BasePopupView {
        if (showing) return this
        val host = findActivity(context)?.findViewById<ViewGroup>(android.R.id.content) ?: return this
        if (!created) {
            container.layoutParams = containerParams()
            val layoutId = getImplLayoutId()
            val impl = if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, container, false)
            } else {
                FrameLayout(context)
            }
            container.addView(impl)
            implView = impl
            addView(container)
            created = true
            onCreate()
        }
        setBackgroundColor(if (popupInfo.hasShadowBg) popupInfo.shadowBgColor else Color.TRANSPARENT)
        beforeShow()
        showing = true
        host.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        requestFocus()
        onShow()
        doAfterShow()
        return this
    }

    open fun dismiss() {
        if (!showing) return
        showing = false
        beforeDismiss()
        getPopupAnimator()?.let {
            it.animateDismiss()
            it.isDismissed = true
        }
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        doAfterDismiss()
        if (popupInfo.isDestroyOnDismiss) {
            container.removeAllViews()
            removeAllViews()
            implView = null
            created = false
        }
    }

    private fun limit(spec: Int, max: Int): Int {
        if (max <= 0 || MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max) return spec
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
    }

    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
