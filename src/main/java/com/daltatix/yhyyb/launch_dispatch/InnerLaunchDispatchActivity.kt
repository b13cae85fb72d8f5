/*
 * Receives internal launch intents, checks for a dispatch type extra and passes the intent to
 * InnerLaunchDispatcher, then acts on the result. Depending on the result it opens the splash
 * screen, brings HomeActivity forward while posting EventBus events, restarts home with a cleared
 * task, or hands game ids to GameSdkFacade. After that it finishes itself. Both initData and
 * onNewIntent feed executeIntentData, so an instance that is already running dispatches again for
 * each new intent. createIntent builds the intent this activity consumes.
 */
package com.daltatix.yhyyb.launch_dispatch

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.biz.base.page.AbstractActivity
import com.blankj.utilcode.util.ActivityUtils
import com.lanmelor.AnalyticsEvents
import org.greenrobot.eventbus.EventBus
import com.lanmelor.ExecSwitchTabEvent
import com.lanmelor.GameSdkFacade
import com.lanmelor.GameSwitchEvent
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.TrackParams
import com.daltatix.yhyyb.databinding.PageLaunchDispatchBinding
import com.daltatix.yhyyb.home.HomeActivity
import com.daltatix.yhyyb.splash.NewSplashActivity
import com.daltatix.yhyyb.utils.KotlinxSerializationUtils

/**
 * 内部启动分发入口：解析 Intent 后按分发结果跳转。
 */
class InnerLaunchDispatchActivity : AbstractActivity<PageLaunchDispatchBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageLaunchDispatchBinding =
        PageLaunchDispatchBinding.inflate(inflater, container, false)

    override fun initView() {
    }

    override fun initData() {
        // The first delivery is handled here, and onNewIntent handles later deliveries to the same
        // instance.
        executeIntentData(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The newly delivered intent is dispatched directly, the same way as in initData.
        executeIntentData(intent)
    }

    override fun finish() {
        // 禁用 Activity 切换动画
        overridePendingTransition(0, 0)
        super.finish()
    }

    private fun executeIntentData(intent: Intent?) {
        // A null intent ends the activity at once, with no tracking and no dispatch.
        if (intent == null) {
            finish()
            return
        }
        // The work is queued on the decor view, so it runs on the main thread after the current
        // lifecycle callback returns.
        window.decorView.post {
            AnalyticsEvents.trackEvent(TAG + ObfuscatedStrings.decode(""))
            // orEmpty makes a missing extra behave like an empty one, so both cases are tracked
            // and finish without dispatching.
            val rawDispatchVal = intent.getStringExtra(EXTRA_DISPATCH_TYPE).orEmpty()
            if (rawDispatchVal.isEmpty()) {
                AnalyticsEvents.trackEvent(TAG + ObfuscatedStrings.decode(""))
                return@post finish()
            }
            // 解析 Intent
            val dispatcher = InnerLaunchDispatcher.instance
            // reportEvent runs before dispatch for every non-empty dispatch type.
            dispatcher.reportEvent(intent)
            // Proceed and Exit both open the splash with the original intent, and any other
            // unlisted result only finishes.
            when (val result = dispatcher.dispatch(intent)) {
                is InnerLaunchDispatcher.DispatchResult.Proceed,
                is InnerLaunchDispatcher.DispatchResult.Exit -> NewSplashActivity.Companion.start(this@InnerLaunchDispatchActivity, intent)
                is InnerLaunchDispatcher.DispatchResult.ResumeHome -> {
                    // The tab switch event is posted only when the payload names a tab.
                    if (result.payload.switchTab.isNotEmpty()) {
                        EventBus.getDefault().post(ExecSwitchTabEvent(result.payload.switchTab))
                    }
                    // TrackParams is posted only when switchTab equals this decoded constant and a
                    // trigger is present.
                    if (result.payload.switchTab == ObfuscatedStrings.decode("")
                        && result.payload.trigger.isNotEmpty()
                    ) {
                        EventBus.getDefault().post(TrackParams(result.payload.trigger, result.payload.from))
                    }
                    // Passing false closes the activities above HomeActivity but keeps
                    // HomeActivity itself open.
                    ActivityUtils.finishToActivity(HomeActivity::class.java, false)
                }
                is InnerLaunchDispatcher.DispatchResult.StartHome -> {
                    HomeActivity.launchAndClearTask(this@InnerLaunchDispatchActivity, intent)
                }

                is InnerLaunchDispatcher.DispatchResult.OpenGame -> GameSdkFacade.getInstance().sendEvent(result.gameAppId, result.gameName)
                is InnerLaunchDispatcher.DispatchResult.OpenGameLogin -> GameSdkFacade.getInstance().setDeviceInfo(result.gameAppId, result.gameName)
                else -> Unit
            }
            // Every branch that gets past the empty check ends here, and the overridden finish()
            // suppresses the transition.
            finish()
        }
    }

    /**
     * The simple class name is computed once and used as the prefix for tracked event names.
     */
    private val TAG: String by lazy { this@InnerLaunchDispatchActivity.javaClass.simpleName }
    companion object {

        /**
         * Of these three keys, only EXTRA_DISPATCH_TYPE is read in this class.
         */
        @JvmField
        val EXTRA_DISPATCH_TYPE: String = ObfuscatedStrings.decode("")
        @JvmField
        val EXTRA_COMPONENTS_TYPE: String = ObfuscatedStrings.decode("")
        @JvmField
        val EXTRA_DISPATCH_EXTRA: String = ObfuscatedStrings.decode("")

        /**
         * dispatchExtra is serialized to a string with GameSwitchEvent.serializer(), so a reader
         * must decode it with the same serializer.
         */
        fun createIntent(
            context: Context,
            dispatchType: String,
            componentsType: String,
            dispatchExtra: GameSwitchEvent,
        ): Intent {
            return Intent(context, InnerLaunchDispatchActivity::class.java).apply {
                action = ObfuscatedStrings.decode("")
                addCategory(ObfuscatedStrings.decode(""))
                // Assigning flags replaces any existing ones, and NEW_TASK lets callers start this
                // activity from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(ObfuscatedStrings.decode(""), dispatchType)
                putExtra(ObfuscatedStrings.decode(""), componentsType)
                putExtra(
                    ObfuscatedStrings.decode(""),
                    KotlinxSerializationUtils.getInstance().encodeToString(GameSwitchEvent.serializer(), dispatchExtra)
                )
            }
        }
    }
}
