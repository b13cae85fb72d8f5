/*
 * Provides a Koin definition function that returns a newly constructed GameBridge on every call,
 * ignoring the scope and parameters.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.GameBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameBridgeDefinition : (Scope, ParametersHolder) -> GameBridge{
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameBridge {
        return GameBridge()
    }

}
