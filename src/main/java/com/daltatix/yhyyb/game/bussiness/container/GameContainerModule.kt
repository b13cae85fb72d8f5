/*
 * Declares one named Koin scope whose objects live per scope instance: each is built lazily on
 * first lookup, reused within that scope, and released when the scope closes.
 */
package com.daltatix.yhyyb.game.bussiness.container

import com.lanmelor.GameBridge
import com.lanmelor.GameLifecycleNotifier
import com.lanmelor.VipManager
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.bridge.IBridgeCallback
import com.daltatix.yhyyb.game.bussiness.container.event.GameEventQueue
import com.daltatix.yhyyb.game.bussiness.container.props.PropsSceneManager
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Container-level koin module
 * container scope is declared in this module
 */
val gameContainerModule = module {
    scope(named(StringPool.decode(""))) {
        // The callback comes from parameters given at the first lookup in a scope; later lookups
        // return the same proxy and ignore new parameters.
        scoped { (callback: IBridgeCallback) ->
            GameContainerBridgeInterfaceProxy(callback)
        }
        scoped { (gameId: String) ->
            GameEventQueue(gameId)
        }
        scoped { (gameId: String) ->
            PropsSceneManager(gameId)
        }
        scoped {
            GameTimeStatistician()
        }
        scoped<GameLifecycleNotifier> {
            GameLifecycleNotifier()
        }
        scoped<VipManager> {
            VipManager()
        }
        scoped<GameBridge> { GameBridge() }
    }
}
