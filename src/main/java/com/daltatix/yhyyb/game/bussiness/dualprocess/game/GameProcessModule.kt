/*
 * Registers a Koin scope under a qualifier built from a decoded string, with its contents declared
 * by GameProcessScopeDefinition.
 */
package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import org.koin.core.module.Module
import com.lanmelor.ObfuscatedStrings
import org.koin.core.qualifier.named

object GameProcessModule : (Module) -> Unit{
    override fun invoke(module: Module) {
        module.scope(named(ObfuscatedStrings.decode("")), GameProcessScopeDefinition)
    }

}
