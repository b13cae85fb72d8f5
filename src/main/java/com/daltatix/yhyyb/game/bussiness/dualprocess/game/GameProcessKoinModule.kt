package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import org.koin.core.module.Module
import org.koin.dsl.module

/** 游戏进程的 Koin 模块，声明见 [GameProcessModule] */
fun gameProcessModule(): Module = module(moduleDeclaration = GameProcessModule)
