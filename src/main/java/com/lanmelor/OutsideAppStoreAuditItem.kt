/*
 * A game container whose only work happens in attach. It inflates its layout into the given group
 * and sets the image on the "more" icon. A debounced click tells the listener about position -1
 * and sends a tracking event with the TaskRecord's key and value. dispose2 and onGameStart do
 * nothing.
 */
package com.lanmelor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameCustomOutsideAppStoreAuditBinding
import org.json.JSONObject

class OutsideAppStoreAuditItem(context: Context, tag: String, private val listener: OutsideStoreActionListener) :
    BaseGameContainer(context, tag) {

    override fun dispose2() {
    }

    private var binding: WanGameCustomOutsideAppStoreAuditBinding? = null

    interface OutsideStoreActionListener {
        fun onClick(position: Int)
    }

    override fun onGameStart(sm: TaskRecord) {
    }

    override fun attach(group: ViewGroup, sm: TaskRecord) {
        // With attachToRoot set to true, the view is added to group at once.
        binding = WanGameCustomOutsideAppStoreAuditBinding.inflate(LayoutInflater.from(context), group, true)
        binding?.ivMore?.run {
            setImageResource(R.mipmap.wan_game_business_img_more)
            // Repeated taps within the debounce window are dropped. sm is captured at attach time,
            // so every tap reports that same record.
            ClickUtils.applySingleDebouncing(this) {
                listener.onClick(-1)
                val data = JSONObject().apply {
                    put(fi2.a(""), fi2.a(""))
                    put(fi2.a(""), fi2.a(""))
                    put(fi2.a(""), sm.key)
                    put(fi2.a(""), sm.value)
                }
                SensorsTracker2.trackPropertiesEvent(fi2.a(""), data)
            }
        }
    }
}
