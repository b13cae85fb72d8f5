/*
 * Looks up a Koin scope by its id and resolves a VipManager from it. When no scope with that id
 * exists, it logs and returns null.
 */
package com.lanmelor

import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import com.yao.guang.adsource.mediatomsource.StringDecoder

fun getService(scopeId: String): VipManager? {
    val scope: Scope? = KoinJavaComponent.getKoin().getScopeOrNull(scopeId)
    val service = scope?.get<VipManager>()
    if (service == null) {
        AppLogger.info(StringDecoder.decode(""))
    }
    return service
}
