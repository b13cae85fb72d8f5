package com.daltatix.yhyyb.game.bussiness.dualprocess.game

import org.koin.core.definition.indexKey
import com.lanmelor.GameBridge
import org.koin.dsl.ScopeDSL as ScopeDeclaration
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

object GameProcessScopeDefinition : (ScopeDeclaration) -> Unit{
    override fun invoke(builder: ScopeDeclaration) {
        //该处使用scope标注告诉koin，该bean为scope单例，如果在一个scope内别其他的地方依赖，则其他地方获取到的实际是同一单例
        val definition = BeanDefinition(
            builder.scopeQualifier,
            GameBridge::class,
            null,
            GameBridgeDefinition,
            Kind.Scoped,
            emptyList()
        )
        val mapping = indexKey(definition.primaryType, null, builder.scopeQualifier)
        val factory = ScopedInstanceFactory(definition)
        builder.module.saveMapping(mapping, factory)
        Pair(builder.module, factory)
    }

}
