/*
 * Takes the user from the splash screen to a first screen through a fixed chain of startup steps.
 * Privacy consent triggers SDK setup, device activation and a usability check. Each step is posted
 * as a message to a main-looper Handler, so the steps run in order on the UI thread. A lifecycle
 * coroutine then loads the user's info and, once that returns, runs four more remote lookups in
 * parallel, storing their results in shared singletons. The user-info outcome, the cached VIP
 * state and the launch intent decide a splash type, and a final message opens the home screen, a
 * game, or the alternate home screen.
 */
package com.daltatix.yhyyb.splash

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.biz.base.page.AbstractActivity
import com.lanmelor.AdRewardManager
import com.lanmelor.AdSdkHelper
import com.lanmelor.AppInfo
import com.lanmelor.ConfigKeys
import com.lanmelor.DeviceActivateBean
import com.lanmelor.GameInfo2
import com.lanmelor.GameList
import com.lanmelor.ListSubmitResult
import com.lanmelor.ClassifyListBean
import com.lanmelor.GameSdkFacade
import com.lanmelor.Logger
import com.lanmelor.PrivacyCallback
import com.lanmelor.RewardApi
import com.lanmelor.SdkSettings
import com.lanmelor.StringPool
import com.lanmelor.UsableCheckCallback
import com.daltatix.yhyyb.MainApplication
import com.daltatix.yhyyb.databinding.PageGameSplashBinding
import com.daltatix.yhyyb.home.HomeActivity
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatcher
import com.daltatix.yhyyb.oasas.OasasHomeActivity
import com.daltatix.yhyyb.utils.ResourcePreloadManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import com.lanmelor.ResultCallback

class NewSplashActivity : AbstractActivity<PageGameSplashBinding>() {

    /**
     * Codes for the handler's steps, which fire in order 1 to 4, each only after the previous
     * step's work or callback completes.
     */
    object MessageCodes {
        const val MSG_INIT_SDK = 1               // 主线程执行的操作
        const val MSG_DEVICE_ACTIVATE = 2           // 设备激活代码
        const val MSG_DETERMINE_FLOW = 3     // 异步获取用户信息后再做判定
        const val MSG_EXECUTE_FLOW = 4               // 执行
    }

    /**
     * Bound to the main looper, so every step, including the one posted from the coroutine, runs
     * on the UI thread and is handled one at a time in posting order.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MessageCodes.MSG_INIT_SDK -> {
                    initSceneSdk()
                }

                // 设备激活
                MessageCodes.MSG_DEVICE_ACTIVATE -> {
                    deviceActivateAndCheckAppUnusable()
                }

                MessageCodes.MSG_DETERMINE_FLOW -> {
                    // as? binds tighter than ==, so this reads (msg.obj as? Int) == 200: an obj of
                    // 200 gives true, while 500, null or a non-Int obj gives false.
                    val hasNewGameData = msg.obj as? Int == 200
                    determineUserFlow(hasNewGameData)
                }

                MessageCodes.MSG_EXECUTE_FLOW -> executeUserFlow()
            }
        }
    }

    /**
     * Set by determineUserFlow and read by executeUserFlow; stays NORMAL until the determine step
     * runs.
     */
    private var mSplashType = TYPE_SPLASH_NORMAL

    /**
     * Filled only by an OpenGame dispatch result and empty otherwise, which keeps the game branch
     * from launching.
     */
    private var shouldGo2GameId = ""
    private var shouldGo2GameName = ""

    /**
     * Called from the usability check once the app is usable, or unusable without a dialog; ends
     * by posting MSG_DETERMINE_FLOW with the user-info outcome.
     */
    private fun businessInitial(deviceActivateBean: DeviceActivateBean) {
        Logger.trackEvent(StringPool.decode(""))

        lifecycleScope.launch {
            val startTime = SystemClock.elapsedRealtime()

            // Awaited before the other requests start, so its latency adds to theirs; only this
            // result feeds the flow decision.
            val hasNewGameData = getUserInfo(deviceActivateBean)
            // These four run concurrently and each always resumes with true, so their results only
            // fill shared settings and never change the route.
            val userScene = async { getUserScene() }
            val adData = async { shieldAdHotKeyList() }
            val popGameData = async { winningIdeaPopGame() }
            val likeData = async { likeGameClassifyList() }

            // 等待所有业务完成（非同步阻塞，不影响主线程）
            userScene.await()
            adData.await()
            popGameData.await()
            likeData.await()

            // elapsedRealtime is monotonic. For example, user info taking 300 ms plus parallel
            // calls of 200, 500, 100 and 400 ms gives about 800 ms, with the slowest parallel call
            // setting the tail.
            val elapsedMs = SystemClock.elapsedRealtime() - startTime
            Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putLong(StringPool.decode(""), elapsedMs)
                .report()

            if (ConfigKeys.matchesConfigValue(StringPool.decode(""), StringPool.decode(""))) {
                GameSdkFacade.getInstance().pauseSession()
            }

            val msg = android.os.Message()
            msg.what = MessageCodes.MSG_DETERMINE_FLOW
            // Message.obj carries an object, so the Boolean is encoded as 200 or 500 and decoded
            // in the handler by comparing with 200.
            msg.obj = if (hasNewGameData) 200 else 500
            handler.sendMessage(msg)
        }
    }


    /**
     * Bridges the callback API into a suspend call; the coroutine stays suspended until
     * UserInfoCallback resumes it, so the request must report back exactly once.
     */
    private suspend fun getUserInfo(deviceActivateBean: DeviceActivateBean): Boolean {
        return suspendCoroutine { cont ->
            RewardApi.requestUserInfo(deviceActivateBean.deviceId(), deviceActivateBean.token, UserInfoCallback(cont))
        }
    }

    private class UserInfoCallback(private val cont: Continuation<Boolean>) : ResultCallback<GameInfo2> {
        override fun onResult(success: Boolean, vk: GameInfo2?, stage1: String?, stage2: String?) {
            // Called before the success check, so the login settings receive vk on both outcomes,
            // including null.
            SdkSettings.getInstance().onLoginSuccess(vk)

            if (!success) {
                val failureReason = StringPool.decode("") + stage1 + "" + stage2
                Logger.trackEvent(failureReason)
            }
            // The only callback whose result is passed on; a false here leads to the alternate
            // home screen.
            cont.resume(success)
        }
    }

    private suspend fun getUserScene(): Boolean {
        return suspendCoroutine { cont ->
            RewardApi.fetchOptionalJson(UserSceneCallback(cont))
        }
    }

    private class UserSceneCallback(private val cont: Continuation<Boolean>) : ResultCallback<JSONObject> {
        override fun onResult(success: Boolean, info: JSONObject?, stage1: String?, stage2: String?) {
            // Saves the JSON only when the call succeeded and returned a body; otherwise both
            // stage strings are logged.
            if (success && info != null) {
                AdRewardManager.getInstance().saveJsonObjectQ(info)
            } else {
                val failureDetail = StringPool.decode("") + stage1 + " " + stage2
                Logger.trackEvent(failureDetail)
            }
            cont.resume(true)
        }
    }

    private suspend fun shieldAdHotKeyList(): Boolean {
        return suspendCoroutine { cont ->
            RewardApi.submitLocalList(ShieldCallback(cont))
        }
    }

    private class ShieldCallback(private val cont: Continuation<Boolean>) : ResultCallback<ListSubmitResult> {
        override fun onResult(success: Boolean, data: ListSubmitResult?, stage1: String?, stage2: String?) {
            // Resumes regardless of success, so a failed list submit never blocks or alters
            // startup.
            cont.resume(true)
        }
    }

    // 获取输赢弹窗对应的游戏
    private suspend fun winningIdeaPopGame(): Boolean {
        // When isFlagJ is true, no request is made and the coroutine resumes at once.
        return suspendCoroutine { cont ->
            if (!AdRewardManager.getInstance().isFlagJ()) {
                RewardApi.fetchWinningPopGame(WinningPopCallback(cont))
            } else {
                cont.resume(true)
            }
        }
    }

    private class WinningPopCallback(private val cont: Continuation<Boolean>) : ResultCallback<GameList> {
        override fun onResult(success: Boolean, al: GameList?, stage1: String?, stage2: String?) {
            if (success && al != null) {
                SdkSettings.getInstance().setAdConfig(al)
            } else {
                val failureDetail = StringPool.decode("") + stage2
                Logger.trackEvent(failureDetail)
            }
            cont.resume(true)
        }
    }

    //获取喜欢游戏分类
    private suspend fun likeGameClassifyList(): Boolean {
        return suspendCoroutine { cont ->
            RewardApi.fetchClassifyList(LikeClassifyCallback(cont))
        }
    }

    private class LikeClassifyCallback(private val cont: Continuation<Boolean>) : ResultCallback<ClassifyListBean> {
        override fun onResult(success: Boolean, uj: ClassifyListBean?, stage1: String?, stage2: String?) {
            // An empty classify list counts as failure: nothing is stored and stage2 is logged.
            if (success && uj != null && uj.classifyList.isNotEmpty()) {
                SdkSettings.getInstance().setUserProfile(uj)
            } else {
                val failureDetail = StringPool.decode("") + stage2
                Logger.trackEvent(failureDetail)
            }
            cont.resume(true)
        }
    }

    /**
     * Runs on the handler after businessInitial; it sets mSplashType and the game fields, then
     * posts MSG_EXECUTE_FLOW.
     */
    private fun determineUserFlow(getUserInfoResult: Boolean) {
        // A null intent is treated as Ignore, which falls into the else branch below.
        val dispatched = intent?.let { InnerLaunchDispatcher.instance.dispatch(it) }
            ?: InnerLaunchDispatcher.DispatchResult.Ignore

        // Both conditions must hold; a cached VIP or a failed user-info call turns any dispatch
        // result into the OASAS type. For example, a successful call for a non-VIP user with
        // OpenGame gives GAME, while the same OpenGame with failed user info gives OASAS.
        if (!AdRewardManager.getInstance().isCachedVip() && getUserInfoResult) {
            when (dispatched) {
                is InnerLaunchDispatcher.DispatchResult.StartHome, is InnerLaunchDispatcher.DispatchResult.ResumeHome -> {
                    Logger.trackEvent(StringPool.decode(""))
                    mSplashType = TYPE_SPLASH_NORMAL
                }

                is InnerLaunchDispatcher.DispatchResult.OpenGame -> {
                    Logger.trackEvent(StringPool.decode(""))

                    mSplashType = TYPE_SPLASH_GAME

                    this.shouldGo2GameId = dispatched.gameAppId
                    this.shouldGo2GameName = dispatched.gameName
                }

                else -> {
                    Logger.trackEvent(StringPool.decode(""))

                    ResourcePreloadManager.preloadRecommendGameIcons()
                    mSplashType = TYPE_SPLASH_NORMAL
                }
            }
        } else {
            Logger.trackEvent(StringPool.decode(""))
            mSplashType = TYPE_SPLASH_OASAS
        }

        handler.sendEmptyMessage(MessageCodes.MSG_EXECUTE_FLOW)
    }

    /**
     * The activation callback logs the result and runs the usability check whatever the code is;
     * consent is set only for code 200.
     */
    private fun deviceActivateAndCheckAppUnusable() {
        AppInfo.activateDevice(0) { deviceActivateBean ->
            if (deviceActivateBean.code == 200) {
                GameSdkFacade.getInstance().setUserConsent(deviceActivateBean.userId, deviceActivateBean.deviceId())
            }

            // 设备激活上报
            val message = String.format(
                StringPool.decode(""),
                deviceActivateBean.code,
                deviceActivateBean.userId ?: "",
                deviceActivateBean.token ?: "",
                deviceActivateBean.deviceId()
            )
            Logger.trackEvent(message)

            AppInfo.checkAppUnusable(this, object : UsableCheckCallback {
                override fun onUsable() {
                    businessInitial(deviceActivateBean)
                }

                // If the check already showed a dialog, business setup is not started and the
                // splash stays as it is.
                override fun onUnusable(hasShowDialog: Boolean) {
                    if (!hasShowDialog) {
                        businessInitial(deviceActivateBean)
                    }
                }
            })
        }
    }

    /**
     * Reads the state left by determineUserFlow; the normal branch closes the splash through
     * justGotoMainActivity.
     */
    private fun executeUserFlow() {
        when (mSplashType) {
            TYPE_SPLASH_NORMAL -> {
                AdSdkHelper.initSdkIfNeeded()
                justGotoMainActivity()
            }

            TYPE_SPLASH_GAME -> {
                // The game is launched only when both id and name are non-empty; otherwise this
                // branch does nothing.
                if (!(shouldGo2GameId.isEmpty() || shouldGo2GameName.isEmpty())) waitX5OnRunGameStyle(
                    shouldGo2GameId,
                    shouldGo2GameName
                )
            }

            TYPE_SPLASH_OASAS -> OasasHomeActivity.start(this)
        }
    }

    private fun goHomeStyle() {
        binding.flPreLoad.visibility = View.GONE
        binding.flGameContainer.visibility = View.GONE
        binding.flNormal.visibility = View.VISIBLE
    }

    // 等待x5初始化，拉起游戏
    private fun waitX5OnRunGameStyle(gameId: String, gameName: String) {
        GameSdkFacade.getInstance().sendEventAndNotify(gameId, gameName)
    }

    /**
     * Runs scene SDK setup synchronously on the main thread, then queues activation as the next
     * step.
     */
    private fun initSceneSdk() {
        MainApplication.initSceneSdk(application, this)
        handler.sendEmptyMessage(MessageCodes.MSG_DEVICE_ACTIVATE)
    }

    private fun justGotoMainActivity() {
        Log.i(StringPool.decode(""), StringPool.decode(""))

        // Forwards this activity's intent to the home screen, then closes the splash.
        HomeActivity.launchAndClearTask(this, intent)
        finish()
    }


    override fun finish() {
        // Passing 0, 0 removes the exit animation; the privacy flag is marked again on every
        // finish.
        overridePendingTransition(0, 0)
        SdkSettings.getInstance().markPrivacyAgreed()
        super.finish()
    }

    override fun initData() {
        // Only onAgreed starts the chain; on rejection no message is posted and the splash does
        // nothing further.
        AppInfo.checkPrivacyAgreement(this, object : PrivacyCallback {
            override fun onAgreed() {
                SdkSettings.getInstance().resetSession()
                SdkSettings.getInstance().markPrivacyAgreed()
                handler.sendEmptyMessage(MessageCodes.MSG_INIT_SDK)
            }

            override fun onRejected(code: Int) {}
        })
    }

    override fun initView() {

    }

    private fun removeX5InitialCallback() {

    }


    override fun onDestroy() {
        super.onDestroy()
        removeX5InitialCallback()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageGameSplashBinding {
        return PageGameSplashBinding.inflate(inflater, container, false)

    }

    companion object {
        const val TYPE_SPLASH_NORMAL = 0
        const val TYPE_SPLASH_GAME = 1
        const val TYPE_SPLASH_OASAS = 2


        fun start(context: Context, intent: Intent? = null) {
            run {
                // setClass replaces any target already in a passed intent, so its extras are kept
                // but it always opens this activity; the passed object itself is modified.
                val intent1 = (intent ?: Intent(context, NewSplashActivity::class.java)).setClass(context, NewSplashActivity::class.java)
                // NEW_TASK lets a non-Activity context, such as the Application, start this
                // screen.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent1)
            }

        }
    }

}
