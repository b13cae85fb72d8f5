/*
 * Inflates the outside layout into the container with a detail area and a more button, both
 * debounced. A detail tap posts an empty State and a more tap goes to the listener. On this
 * builder's first game start it checks a per-game stored flag and posts isFirstState once for a
 * game never started before.
 */
package com.daltatix.yhyyb.game.bussiness.container.builder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ClickUtils
import com.lanmelor.BaseGameContainer
import com.lanmelor.GameInfo
import com.lanmelor.GameStorage
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameCustomOutsideBinding

/**
 * 游戏外部通用 UI：“更多”按钮与详情动画，状态变化通过 stateLiveData 交给外部上报
 */
class CommonOutsideGameUIBuilder(
    context: Context,
    containerTag: String,
    private val listener: ActionListener
) : BaseGameContainer(context, containerTag) {

    interface ActionListener {
        fun onAction()
    }

    data class State(
        val isFirstState: Boolean = false,
        val isRewardState: Boolean = false,
        val isNewUserRewardState: Boolean = false,
        val isRedpacketState: Boolean = false
    )

    private var binding: WanGameCustomOutsideBinding? = null

    // 每个容器只上报一次首次进入
    private var shouldReport = true

    val stateLiveData = MutableLiveData<State>()

    override fun attach(parent: ViewGroup, gameInfo: GameInfo) {
        binding = WanGameCustomOutsideBinding.inflate(LayoutInflater.from(context), parent, true)
        binding?.laDetail?.let { laDetail ->
            ClickUtils.applySingleDebouncing(laDetail) {
                // An empty State has every flag false.
                stateLiveData.value = State()
            }
        }
        binding?.ivMore?.let { ivMore ->
            ClickUtils.applySingleDebouncing(ivMore) {
                listener.onAction()
            }
        }
    }

    override fun onGameStart(gameInfo: GameInfo) {
        // shouldReport is per instance; a new builder checks again, but the stored flag stops a
        // second first-start report.
        if (!shouldReport) return
        shouldReport = false
        // 该游戏第一次开始
        if (GameStorage.getStoredBooleanDefaultTrue(gameInfo.key)) {
            // The flag is stored before the state is posted, so later builders for the same key
            // see false.
            GameStorage.setDefaultBooleanS(gameInfo.key, false)
            stateLiveData.value = State(isFirstState = true)
        }
    }

    override fun dispose2() {
        // Only the binding is dropped; shouldReport keeps its value.
        binding = null
    }
}
