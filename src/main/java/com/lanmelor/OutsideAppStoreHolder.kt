/*
 * Shows a "more" button inside a game container. A debounced tap first notifies the listener with
 * action -1 and then sends a tracking event that carries the task's key and value. The layout is
 * inflated straight into the root view on attach, and the start and dispose hooks do nothing.
 */
package com.lanmelor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameCustomOutsideAppStoreAuditBinding
import org.json.JSONObject

class OutsideAppStoreHolder(ctx: Context, tag: String, private val listener: ClickListener) : BaseGameContainer(ctx, tag) {

    interface ClickListener {
        fun onAction(action: Int)
    }

    /**
     * Stays null until attach inflates the layout.
     */
    private var binding: WanGameCustomOutsideAppStoreAuditBinding? = null

    override fun onGameStart(task: TaskRecord) {
    }

    override fun attach(rootView: ViewGroup, task: TaskRecord) {
        binding = WanGameCustomOutsideAppStoreAuditBinding.inflate(LayoutInflater.from(context), rootView, true)
        binding?.ivMore?.run {
            setImageResource(R.mipmap.wan_game_business_img_more)
            // Debouncing ignores quick repeated taps, so the listener and the tracking event do
            // not fire again for them.
            ClickUtils.applySingleDebouncing(this) {
                listener.onAction(-1)
                val json = JSONObject()
                json.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                json.put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                json.put(ObfuscatedStrings.decode(""), task.key)
                json.put(ObfuscatedStrings.decode(""), task.value)
                SensorsTracker.trackEvent(ObfuscatedStrings.decode(""), json)
            }
        }
    }

    override fun dispose2() {
    }
}
