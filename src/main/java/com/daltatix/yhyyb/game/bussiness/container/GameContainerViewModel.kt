/*
 * Carries requests to open another game from a container to collectors of a shared flow, pairing
 * the current game's info with the target's id and name.
 */
package com.daltatix.yhyyb.game.bussiness.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.lanmelor.GameInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class GameContainerViewModel : ViewModel() {
    companion object {
        /**
         * Returns the instance held by the owner's ViewModelStore, so callers sharing an owner
         * share one flow.
         */
        fun getInstance(owner: ViewModelStoreOwner): GameContainerViewModel {
            val vm = ViewModelProvider(owner).get(GameContainerViewModel::class.java)
            return vm
        }
    }
    /**
     * No replay or buffer: with no collector the event is dropped, otherwise emit waits for every
     * collector.
     */
    private val _openOtherGameFlow = MutableSharedFlow<OpenOtherGameEvent>()

    /**
     * 打开其他游戏的业务
     */
    val openOtherGameFlow: SharedFlow<OpenOtherGameEvent> = _openOtherGameFlow.asSharedFlow()
    fun notifyOpenOtherGame(currentGameRequest: GameInfo,gameAppId:String, gameAppName:String) {
        // Launched in viewModelScope so non-suspending callers can emit; cancelled when the
        // ViewModel clears.
        viewModelScope.launch {
            _openOtherGameFlow.emit(OpenOtherGameEvent(currentGameRequest, GameInfo( gameAppId,gameAppName)))
        }
    }

    data class OpenOtherGameEvent(
        // 当前游戏的请求信息
        val currentRequest: GameInfo,
        // 打开其他游戏的数据信息
        val targetRequest: GameInfo
    )
}
