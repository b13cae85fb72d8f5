package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.GameBridge
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

object GameBridgeDefinition : (Scope, InjectionParameters) -> GameBridge{
    override fun invoke(scope: Scope, parameters: InjectionParameters): GameBridge {
        return GameBridge()
    }

}
