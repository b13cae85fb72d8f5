package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import com.lanmelor.DiModule
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.Qualifiers

object GameProcessModule : (DiModule) -> Unit{
    override fun invoke(module: DiModule) {
        module.scope(Qualifiers.named(ObfuscatedStrings.decode("")), GameProcessScopeDefinition)
    }

}
