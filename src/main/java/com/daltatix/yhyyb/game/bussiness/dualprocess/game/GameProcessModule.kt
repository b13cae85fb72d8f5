package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import org.koin.core.module.Module as DiModule
import com.lanmelor.ObfuscatedStrings
import org.koin.core.qualifier.named

object GameProcessModule : (DiModule) -> Unit{
    override fun invoke(module: DiModule) {
        module.scope(named(ObfuscatedStrings.decode("")), GameProcessScopeDefinition)
    }

}
