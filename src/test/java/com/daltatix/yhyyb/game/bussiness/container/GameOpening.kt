package com.daltatix.yhyyb.game.bussiness.container

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import com.daltatix.yhyyb.backend.BackendStandIn
import com.daltatix.yhyyb.game.bussiness.GameContainerController
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.api.GameBusinessSdk
import com.blankj.utilcode.util.ActivityUtils
import com.daltatix.yhyyb.game.bussiness.activity.GameBusinessActivity
import com.daltatix.yhyyb.game.bussiness.container.bridge.OutsideGameBridge
import com.daltatix.yhyyb.game.bussiness.container.builder.EnhancedRedPacketOutsideGameUIBuilder
import com.daltatix.yhyyb.game.bussiness.container.props.getPropsSceneManager
import com.daltatix.yhyyb.launch_dispatch.LaunchDispatchActivity
import com.daltatix.yhyyb.splash.NewSplashActivity
import com.lanmelor.AdConfig
import com.lanmelor.BaseGameContainer
import com.lanmelor.GameInfo
import com.lanmelor.ProductInfo2
import com.lanmelor.RedBagTask
import com.lanmelor.StatisticianLocator
import com.lanmelor.TaskValue
import com.yao.guang.adsource.mediatomsource.SyncStageEvent
import com.yao.guang.adsource.mediatomsource.VideoRewardEvent
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * A game opened as a new user opens it: launcher, privacy agreement (the scene SDK starts), then the
 * single-process container GameContainerController starts. Its fragment stops where its layout inflates
 * (SimpleHorizontalProgressBar: Color.parseColor of a hidden colour), so the container's hidden intent
 * keys (all "") are left to read the game's name as the run mode and no fragment is made; past that line
 * the game's outside UI builder and bridge run in the container activity and its Koin scope, joined as
 * GameContainerFragment joins them (onRequestGameSuccess, onGameStart, the bridge listener).
 */
class GameOpening(backendDocument: String) {
    val backend = BackendStandIn(backendDocument)
    private val app get() = RuntimeEnvironment.getApplication()
    lateinit var activity: GameBusinessActivity
    val tag get() = activity.toString()

    fun start() = backend.start()

    fun stop() {
        backend.shutdown()
        stopKoin()
    }

    /** Runs the main looper for about [millis] of both real time (the network) and looper time. */
    fun idle(millis: Long) = repeat((millis / 25).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(25)
    }

    /** The source file whose hidden colour (Color.parseColor of an empty hidden string) stopped [block]; null if it ran through. */
    fun hiddenColourStop(block: () -> Unit): String? = try {
        block()
        null
    } catch (e: RuntimeException) {
        val at = e.stackTrace.indexOfFirst { it.className == "android.graphics.Color" && it.methodName == "parseColor" }
        if (at < 0) throw e
        e.stackTrace[at + 1].fileName
    }

    fun openContainer(task: GameInfo): GameBusinessActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LaunchDispatchActivity::class.java, launcher).setup()
        Robolectric.buildActivity(NewSplashActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(100) { if (GameBusinessSdk.getAdHandler() == null) idle(100) }
        val top = ActivityUtils.getTopActivity()
        GameContainerController.instance.startGame(task.key, task.value)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val intent = started.lastOrNull { it.component?.className == GameBusinessActivity::class.java.name }
            ?: error("no container: top=$top sdk=${GameBusinessSdk.getAdHandler()} started=$started")
        activity = Robolectric.buildActivity(GameBusinessActivity::class.java, intent).setup().get()
        return activity
    }

    /** The page's bridge for [task], its events handed to [builder] as the container fragment hands them. */
    fun play(task: GameInfo, builder: BaseGameContainer): OutsideGameBridge {
        builder.attach(activity.findViewById<ViewGroup>(R.id.fragment_container), task)
        getPropsSceneManager(tag)?.startGame(task)
        StatisticianLocator.findStatistician(tag)?.setGameInfo(task)
        val bridge = OutsideGameBridge.create(task, tag, object : OutsideGameBridge.GameBridgeListener {
            override fun onSyncTaskBegin(info: SyncStageEvent) = builder.onGameEnd(task, info)
            override fun onSyncTaskEnd(info: TaskValue) = builder.onAdEvent(task, info)
            override fun onSyncTaskSuccess(info: AdConfig) = builder.onTaskEvent(task, info)
            override fun onVideoAdGetReward(info: VideoRewardEvent) = builder.onMessage(info)
        })
        bridge.notifyStart()
        idle(200)
        builder.onGameStart(task)
        StatisticianLocator.findStatistician(tag)?.start(activity)
        return bridge
    }
}

/** The enhanced builder's host callback that opens none of the host's pages: the tests follow the builder's own UI. */
object NoBuilderCallback : EnhancedRedPacketOutsideGameUIBuilder.BuilderCallback {
    override fun onRedeemRequest(product: ProductInfo2) = Unit
    override fun onShowRules() = Unit
    override fun onTaskProgress(currentTaskId: Int, taskReward: RedBagTask?) = Unit
    override fun onShowTasks() = Unit
    override fun onShowWallet() = Unit
    override fun onShowRewards() = Unit
}
