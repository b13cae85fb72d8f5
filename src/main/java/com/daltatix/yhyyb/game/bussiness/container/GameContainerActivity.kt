/*
 * Base activity that hosts a game and ties its per-game services to a Koin scope keyed by the
 * activity's toString(). onCreate hides the navigation bar, starts collecting game-switch events
 * and creates the scope. Each switch clears every service registered under that key, builds a
 * fresh scope, removes the global crowd parameter and passes the next game to the subclass.
 * Touch-downs refresh the statistician's start time, and finishing or backing out also removes the
 * crowd parameter.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.lanmelor.AdHost
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.ScopeLookup
import com.lanmelor.StatisticianLocator
import com.lanmelor.GameBridgeRegistry
import com.lanmelor.GameLogger
import org.koin.core.qualifier.named
import com.daltatix.yhyyb.game.bussiness.container.event.getGameEventQueue
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope

abstract class GameContainerActivity : AppCompatActivity() {
    companion object {
        // 运行模式SPLASH、NORMAL、TEST
        @JvmField
        val TYPE_GAME_SPLASH: String = ObfuscatedStrings.decode("")
        @JvmField
        val TYPE_GAME_NORMAL: String = ObfuscatedStrings.decode("")
        @JvmField
        val TYPE_GAME_TEST: String = ObfuscatedStrings.decode("")
        @JvmField
        val KEY_RUN_TYPE: String = ObfuscatedStrings.decode("")

        // 游戏id、名字
        @JvmField
        val KEY_GAME_ID: String = ObfuscatedStrings.decode("")
        @JvmField
        val KEY_GAME_NAME: String = ObfuscatedStrings.decode("")

        // 游戏测试url
        @JvmField
        val KEY_GAME_TEST_URL: String = ObfuscatedStrings.decode("")
    }

    /**
     * Null before onCreate and after destroyKoinScope; a new scope is created on each game switch.
     */
    private var koinScope: Scope? = null
    var type = ""

    private fun createKoinScope() {
        // The scope id is this.toString(), the same key that the lookups in destroyKoinScope use,
        // so the two must stay in step.
        koinScope =
            getKoin().createScope(this.toString(), named(ObfuscatedStrings.decode("")))
    }

    private fun destroyKoinScope() {
        // Any lookup that finds nothing for the key returns null and is skipped; the scope is
        // closed only after its services are cleared.
        getGameEventQueue(this.toString())?.clear()
        getPropsSceneManager(this.toString())?.reset()
        StatisticianLocator.findStatistician(this.toString())?.reset()
        ScopeLookup.resolveScopeService(this.toString())?.clear()
        GameBridgeRegistry.resolve(this.toString())?.release()
        koinScope?.close()
        koinScope = null
    }

    // 切换游戏 打开方法
    private fun openOtherGame(event: GameContainerViewModel.OpenOtherGameEvent) {
        val previousAppId = event.currentRequest.gameAppId
        val previousName = event.currentRequest.gameName
        val nextAppId = event.targetRequest.gameAppId
        val nextName = event.targetRequest.gameName
        GameLogger.reportEvent(
            ObfuscatedStrings.decode("") + "$previousAppId-$previousName" +
                ObfuscatedStrings.decode("") + "$nextAppId-$nextName"
        )

        // The old scope is closed before a new one is created under the same id, so two scopes
        // with that id are never open at once.
        destroyKoinScope()
        createKoinScope()
        removeGlobalCrowdParam()
        // 打开游戏
        onOpenOtherGame(nextAppId, nextName)
    }

    private fun removeGlobalCrowdParam() {
        // 游戏结束后需要释放人群信息
        AdHost.removeGlobalParam(ObfuscatedStrings.decode(""))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN refreshes the start time, so a gesture counts once; every event still
        // goes on to super.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            StatisticianLocator.findStatistician(this.toString())?.refreshStartTime()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        removeGlobalCrowdParam()
    }

    override fun onBackPressed() {
        val gameFragment = getGameFragment()
        // The fragment handles back first; the activity acts only when there is no fragment or the
        // fragment does not consume the press.
        if (gameFragment == null || !gameFragment.onBackPressed()) {
            super.onBackPressed()
            removeGlobalCrowdParam()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏虚拟导航栏
        BarUtils.setNavBarVisibility(this, false)
        // 监听游戏切换
        lifecycleScope.launch {
            GameContainerViewModel.getInstance(this@GameContainerActivity)
                .openOtherGameFlow
                .collect { openOtherGame(it) }
        }
        createKoinScope()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyKoinScope()
    }

    // 当前 游戏Fragment
    abstract fun getGameFragment(): GameContainerFragment?
    //打开其他游戏，这里会在内部销毁koin
    abstract fun onOpenOtherGame(gameAppId: String, gameAppName: String)
}
