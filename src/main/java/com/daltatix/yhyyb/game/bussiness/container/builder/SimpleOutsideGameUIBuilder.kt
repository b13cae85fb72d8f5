/*
 * Puts a single image button over the game container and forwards its taps. attach inflates the
 * layout into the parent, and each debounced tap reports code -1 to the listener and then sends a
 * SensorsTracker2 properties event carrying the game's key and value. The binding lives from
 * attach until dispose2 clears it.
 */
package com.daltatix.yhyyb.game.bussiness.container.builder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.BaseGameContainer
import com.lanmelor.GameInfo
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameCustomOutsideAppStoreAuditBinding
import org.json.JSONObject

/**
 * 游戏外部最简 UI：只有一个“更多”按钮，点击交给外部处理（默认模式、应用商店审核模式）
 */
class SimpleOutsideGameUIBuilder(
    context: Context,
    containerTag: String,
    private val listener: OutsideStoreActionListener
) : BaseGameContainer(context, containerTag) {

    interface OutsideStoreActionListener {
        fun onAction(code: Int)
    }

    private var binding: WanGameCustomOutsideAppStoreAuditBinding? = null

    override fun attach(parent: ViewGroup, gameInfo: GameInfo) {
        // Passing true attaches the inflated layout to parent right away, so nothing else has to
        // add it.
        binding = WanGameCustomOutsideAppStoreAuditBinding.inflate(LayoutInflater.from(context), parent, true)
        binding?.ivMore?.let { ivMore ->
            ivMore.setImageResource(R.mipmap.wan_game_business_img_more)
            // The debounce drops rapid repeat taps, so one burst of taps yields one listener call
            // and one event.
            ClickUtils.applySingleDebouncing(ivMore) {
                listener.onAction(-1)
                val json = JSONObject().apply {
                    put(StringPool.decode(""), StringPool.decode(""))
                    put(StringPool.decode(""), StringPool.decode(""))
                    put(StringPool.decode(""), gameInfo.key)
                    put(StringPool.decode(""), gameInfo.value)
                }
                SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), json)
            }
        }
    }

    override fun onGameStart(gameInfo: GameInfo) {
    }

    override fun dispose2() {
        binding = null
    }
}
