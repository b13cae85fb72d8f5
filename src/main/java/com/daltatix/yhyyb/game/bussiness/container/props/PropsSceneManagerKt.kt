/*
 * Finds the PropsSceneManager in the Koin scope whose id is the game container tag, passing the
 * tag as a parameter, and logs and returns null when no such scope exists.
 */
package com.daltatix.yhyyb.game.bussiness.container.props

import com.lanmelor.Logger2
import com.lanmelor.StringPool
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin

fun getPropsSceneManager(gameContainerTag: String): PropsSceneManager? {
    val manager = getKoin().getScopeOrNull(gameContainerTag)?.get<PropsSceneManager> {
        parametersOf(gameContainerTag)
    }
    if (manager == null) {
        Logger2.info(StringPool.decode(""))
    }
    return manager
}
