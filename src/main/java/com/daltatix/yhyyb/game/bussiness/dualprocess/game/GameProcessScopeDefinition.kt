/*
 * Declares what the game-process scope holds: a GameBridge built by GameBridgeDefinition and
 * created once per scope instance.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.GameBridge
import org.koin.dsl.ScopeDSL

object GameProcessScopeDefinition : (ScopeDSL) -> Unit{
    override fun invoke(builder: ScopeDSL) {
        //该处使用scope标注告诉koin，该bean为scope单例，如果在一个scope内别其他的地方依赖，则其他地方获取到的实际是同一单例
        builder.scoped<GameBridge>(definition = GameBridgeDefinition)
    }

}
