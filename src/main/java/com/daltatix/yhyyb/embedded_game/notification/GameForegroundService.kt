/*
 * Runs a started service that stays in the foreground and keeps one notification on screen, first
 * as a plain text entry and later as a custom view listing up to three games from
 * LoginCacheStore.instance.gameWidgets. onCreate posts the text notification at once, then
 * collects NotificationWidgetsTimingManager.refreshState and rebuilds the custom notification on
 * each emission. A rebuild loads each game icon through Glide inside a suspending call, draws the
 * filled layout into a bitmap, wraps it in RemoteViews with one click intent per slot, and reposts
 * it under the same notification id. After each rebuild, scheduleRefresh may chain another one 30
 * seconds later. Every PendingIntent takes its request code from one shared counter, and the
 * class's own steps run on the main thread.
 */
package com.daltatix.yhyyb.embedded_game.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanmelor.AnalyticsEvents
import com.lanmelor.BitmapUtils
import com.lanmelor.GameSwitchEvent
import com.lanmelor.LoginCacheStore
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameWidgetBean
import com.daltatix.yhyyb.databinding.LayoutNotifyGameEntry1Binding
import com.daltatix.yhyyb.embedded_game.timing.NotificationWidgetsTimingManager
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameForegroundService : Service() {
    companion object {
        /**
         * Uses startForegroundService from Android O onward, where a plain startService from the
         * background can be refused; the service then owes a startForeground call, which onCreate
         * makes through showForegroundNotification.
         */
        fun start(context: Context) {
            val intent = Intent(context, GameForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    /**
     * Log tag for every Logger.info call here: a decoded prefix followed by the class's simple
     * name.
     */
    private val tag = "${ObfuscatedStrings.decode("")}${GameForegroundService::class.java.simpleName}"
    /**
     * One fixed id, so every later startForeground call replaces the same notification instead of
     * adding a second one.
     */
    private val notificationId = 11003
    /**
     * showForegroundNotification registers the channel under this id, and refreshGameNotification
     * posts into it with the same id.
     */
    private val channelId = GameForegroundService::class.java.simpleName
    /**
     * Bound to the main dispatcher, so layout inflation, view binding, the Glide callbacks and the
     * lifecycle calls all share one thread; onDestroy cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Last request code handed out; nextRequestCode advances it before returning, so the first
     * code returned is 2.
     */
    private var requestCounter = 1

    /**
     * Posts the first, text-only notification, whose title depends on
     * LoginCacheStore.instance.hasActiveCachedInfo(). It also registers the channel that later
     * rebuilds post into, so it has to run before them.
     */
    private fun showForegroundNotification() {
        val builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            val title = if (LoginCacheStore.instance.hasActiveCachedInfo()) {
                ObfuscatedStrings.decode("")
            } else {
                ObfuscatedStrings.decode("")
            }
            setContentTitle(title)
            setContentText(ObfuscatedStrings.decode(""))
        }
        // Tapping this notification opens InnerLaunchDispatchActivity with a GameSwitchEvent that
        // names no game, only its source.
        val pendingIntent = nextRequestCode().let { requestCode ->
            val intent = InnerLaunchDispatchActivity.createIntent(
                this@GameForegroundService,
                ObfuscatedStrings.decode(""),
                componentsType = ObfuscatedStrings.decode(""),
                dispatchExtra = GameSwitchEvent(
                    from = ObfuscatedStrings.decode("")
                )
            )
            // The two PushAutoTrackHelper hooks bracket PendingIntent.getActivity and receive the
            // same request code, intent and flags; a change to one of the three calls has to be
            // mirrored in the other two, here and in every click intent below.
            PushAutoTrackHelper.hookIntentGetActivity(
                this@GameForegroundService,
                requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            val activity = PendingIntent.getActivity(
                this@GameForegroundService,
                requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                activity,
                this@GameForegroundService,
                requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            activity
        }
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // Channels exist only from Android O; there the channel has to be registered before
        // startForeground, or the system rejects the notification. Registering an existing channel
        // id again does not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val x = getSystemService(ObfuscatedStrings.decode("")) as NotificationManager
            val channel = NotificationChannel(
                channelId, ObfuscatedStrings.decode(""),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            x.createNotificationChannel(channel)
        }
        // Meets the obligation created by startForegroundService in start; every later refresh
        // reuses this notificationId.
        startForeground(notificationId, notification)
    }

    /**
     * Turns Glide's callback into a suspending call: the coroutine pauses until GameIconTarget
     * reports a bitmap or null, so buildRemoteViews receives icons one at a time, in list order. A
     * failed or cleared load yields null rather than an exception.
     */
    private suspend fun loadBitmap(context: Context, url: String): Bitmap? {
        return suspendCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(GameIconTarget(continuation))
        }
    }

    /**
     * Builds the custom notification content for up to three games. The data-bound layout is
     * inflated off-screen, filled and rendered to one bitmap, because RemoteViews carries only a
     * limited set of view types. Clicks are then attached to root and to the slot views vGame1 to
     * vGame3, each with a fresh request code, so every call uses four codes.
     */
    private suspend fun buildRemoteViews(context: Context, list: List<GameWidgetBean>): RemoteViews {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_notify_game_entry_1, null)
        val binding = LayoutNotifyGameEntry1Binding.bind(view)
        // A color resource used as the image for unused slots and for icons that did not load.
        val defaultBitmapId = R.color.color_bg
        list.forEachIndexed { index, bean ->
            val tvName = bean.productName
            val tvIncome = "${bean.income}${ObfuscatedStrings.decode("")}"
            // Suspends until this entry's icon has loaded or failed, so one slow icon delays the
            // whole rebuild.
            val bitmap = loadBitmap(context, bean.iconUrl)
            // Only indices 0, 1 and 2 have slots. The first slot's income view is tvGameRedPacket
            // with no number, unlike tvGameRedPacket2 and tvGameRedPacket3; the income text is
            // bean.income followed by a decoded suffix.
            when (index) {
                0 -> {
                    binding.tvGameName1.text = tvName
                    binding.tvGameRedPacket.text = tvIncome
                    if (bitmap == null) {
                        binding.ivGameLogo1.setImageResource(defaultBitmapId)
                    } else {
                        binding.ivGameLogo1.setImageBitmap(bitmap)
                    }
                }
                1 -> {
                    binding.tvGameName2.text = tvName
                    binding.tvGameRedPacket2.text = tvIncome
                    if (bitmap == null) {
                        binding.ivGameLogo2.setImageResource(defaultBitmapId)
                    } else {
                        binding.ivGameLogo2.setImageBitmap(bitmap)
                    }
                }
                2 -> {
                    binding.tvGameName3.text = tvName
                    binding.tvGameRedPacket3.text = tvIncome
                    if (bitmap == null) {
                        binding.ivGameLogo3.setImageResource(defaultBitmapId)
                    } else {
                        binding.ivGameLogo3.setImageBitmap(bitmap)
                    }
                }
            }
        }
        (list.size until 3).forEach { index ->
            val tvName = ObfuscatedStrings.decode("")
            val tvIncome = ObfuscatedStrings.decode("")
            // Fills the slots the list did not reach: with one entry, indices 1 and 2 get the
            // decoded texts for unused slots and the default image; with three or more entries the
            // range is empty and nothing changes here.
            when (index) {
                0 -> {
                    binding.tvGameName1.text = tvName
                    binding.tvGameRedPacket.text = tvIncome
                    binding.ivGameLogo1.setImageResource(defaultBitmapId)
                }
                1 -> {
                    binding.tvGameName2.text = tvName
                    binding.tvGameRedPacket2.text = tvIncome
                    binding.ivGameLogo2.setImageResource(defaultBitmapId)
                }
                2 -> {
                    binding.tvGameName3.text = tvName
                    binding.tvGameRedPacket3.text = tvIncome
                    binding.ivGameLogo3.setImageResource(defaultBitmapId)
                }
            }
        }
        // The view is never attached or measured, so its width and height come from these two
        // dimension resources and are passed to BitmapUtils.drawViewToBitmap.
        val width = context.resources.getDimensionPixelSize(R.dimen.wan_dp_216)
        val height = context.resources.getDimensionPixelSize(R.dimen.wan_dp_102)
        val bitmap = BitmapUtils.drawViewToBitmap(view, width, height)

        // notify_game_entry is the layout the notification actually shows; the rendered game panel
        // goes into ivGame and the "more" image into ivMore.
        val remoteViews = RemoteViews(context.packageName, R.layout.notify_game_entry)
        remoteViews.setImageViewBitmap(R.id.ivGame, bitmap)
        remoteViews.setTextViewText(R.id.tvAppName, ObfuscatedStrings.decode(""))

        // The "more" image is likewise built as a plain ImageView and rendered to a bitmap sized
        // by wan_dp_100 and wan_dp_32.
        val moreView = ImageView(context).apply {
            setImageResource(R.mipmap.img_notify_game_entry_2)
        }
        val moreBitmap = BitmapUtils.drawViewToBitmap(
            moreView,
            context.resources.getDimensionPixelSize(R.dimen.wan_dp_100),
            context.resources.getDimensionPixelSize(R.dimen.wan_dp_32)
        )
        remoteViews.setImageViewBitmap(R.id.ivMore, moreBitmap)
        // Attached to root, this intent carries a GameSwitchEvent with no game; the slot intents
        // below are set on the child views vGame1 to vGame3.
        nextRequestCode().let { requestCode ->
            val intent = InnerLaunchDispatchActivity.createIntent(
                context,
                ObfuscatedStrings.decode(""),
                componentsType = ObfuscatedStrings.decode(""),
                GameSwitchEvent(from = ObfuscatedStrings.decode(""))
            )
            PushAutoTrackHelper.hookIntentGetActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                pendingIntent,
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent)
        }
        // When a first entry exists, vGame1 opens the dispatcher with its prdId and productName.
        // The elvis fallback runs only when getOrNull returns null, because this block ends in a
        // non-null Unit; in both branches the slot gets a click intent.
        list.getOrNull(0)?.let { bean ->
            nextRequestCode().let { requestCode ->
                val intent = InnerLaunchDispatchActivity.createIntent(
                    context,
                    ObfuscatedStrings.decode(""),
                    componentsType = ObfuscatedStrings.decode(""),
                    GameSwitchEvent(
                        gameAppId = bean.prdId,
                        gameName = bean.productName,
                        from = ObfuscatedStrings.decode("")
                    )
                )
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                remoteViews.setOnClickPendingIntent(R.id.vGame1, pendingIntent)
            }
        } ?: let {
            // Generic intent for an empty first slot, shaped like the root intent but with its own
            // request code.
            nextRequestCode().let { requestCode ->
                val intent = InnerLaunchDispatchActivity.createIntent(
                    context,
                    ObfuscatedStrings.decode(""),
                    componentsType = ObfuscatedStrings.decode(""),
                    GameSwitchEvent(
                        from = ObfuscatedStrings.decode("")
                    )
                )
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                remoteViews.setOnClickPendingIntent(R.id.vGame1, pendingIntent)
            }
        }
        // Same pattern for vGame2: a game-specific intent when a second entry exists, otherwise a
        // generic one.
        list.getOrNull(1)?.let { bean ->
            nextRequestCode().let { requestCode ->
                val intent = InnerLaunchDispatchActivity.createIntent(
                    context,
                    ObfuscatedStrings.decode(""),
                    componentsType = ObfuscatedStrings.decode(""),
                    GameSwitchEvent(
                        gameAppId = bean.prdId,
                        gameName = bean.productName,
                        from = ObfuscatedStrings.decode("")
                    )
                )
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                remoteViews.setOnClickPendingIntent(R.id.vGame2, pendingIntent)
            }
        } ?: let {
            nextRequestCode().let { requestCode ->
                val intent = InnerLaunchDispatchActivity.createIntent(
                    context,
                    ObfuscatedStrings.decode(""),
                    componentsType = ObfuscatedStrings.decode(""),
                    GameSwitchEvent(
                        from = ObfuscatedStrings.decode("")
                    )
                )
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                remoteViews.setOnClickPendingIntent(R.id.vGame2, pendingIntent)
            }
        }
        // Same pattern for vGame3; entries past index 2 get no click target.
        list.getOrNull(2)?.let { bean ->
            nextRequestCode().let { requestCode ->
                val intent = InnerLaunchDispatchActivity.createIntent(
                    context,
                    ObfuscatedStrings.decode(""),
                    componentsType = ObfuscatedStrings.decode(""),
                    GameSwitchEvent(
                        gameAppId = bean.prdId,
                        gameName = bean.productName,
                        from = ObfuscatedStrings.decode("")
                    )
                )
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                remoteViews.setOnClickPendingIntent(R.id.vGame3, pendingIntent)
            }
        } ?: let {
            nextRequestCode().let { requestCode ->
                val intent = InnerLaunchDispatchActivity.createIntent(
                    context,
                    ObfuscatedStrings.decode(""),
                    componentsType = ObfuscatedStrings.decode(""),
                    GameSwitchEvent(
                        from = ObfuscatedStrings.decode("")
                    )
                )
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                remoteViews.setOnClickPendingIntent(R.id.vGame3, pendingIntent)
            }
        }
        return remoteViews
    }

    /**
     * Launches the rebuild on the main scope and returns at once. On success the custom
     * notification replaces the current one, one analytics event is sent per game, and after two
     * seconds one more event is sent only if notifications are enabled.
     */
    private fun refreshGameNotification(context: Context, widgetBeanList: List<GameWidgetBean>) {
        coroutineScope.launch {
            try {
                val remoteViews = buildRemoteViews(context, widgetBeanList)
                val builder = NotificationCompat.Builder(context, channelId).apply {
                    setSmallIcon(R.mipmap.ic_launcher)
                    setContent(remoteViews)
                }
                val notification = builder.build()
                // Calling startForeground again with the same id updates the posted notification
                // while the service stays in the foreground.
                startForeground(notificationId, notification)
                Logger.info(tag, ObfuscatedStrings.decode(""))
                // One event for every entry in widgetBeanList, including entries past the third,
                // which have no slot.
                widgetBeanList.forEach { bean ->
                    AnalyticsEvents
                        .newEvent(ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), bean.productName)
                        .putString(ObfuscatedStrings.decode(""), bean.prdId)
                        .putString(ObfuscatedStrings.decode(""), bean.productName)
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .send()
                }
                // Waits two seconds without blocking the main thread; cancelling coroutineScope
                // ends the wait here.
                delay(2 * 1000L)
                val isNotificationEnabled = NotificationUtils.areNotificationsEnabled()
                if (isNotificationEnabled) {
                    AnalyticsEvents
                        .newEvent(ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .send()
                }
            } catch (e: Exception) {
                // A failure in building or posting is only printed, and the notification keeps its
                // previous content.
                e.printStackTrace()
            }
            // Runs after success and failure alike, so a failed build does not end the refresh
            // chain.
            scheduleRefresh()
        }
    }

    /**
     * Chains another refresh 30 seconds later, only on the ROM that RomUtils.isXiaomi detects and
     * while LoginCacheStore.instance.isFlagY is true. With the two-second wait in
     * refreshGameNotification, one cycle takes at least 32 seconds.
     */
    private fun scheduleRefresh() {
        if (RomUtils.isXiaomi() && LoginCacheStore.instance.isFlagY) {
            Logger.info(tag, ObfuscatedStrings.decode(""))
            // 检查通知是否打开
            ThreadUtils.runOnUiThreadDelayed({ refreshIfNotificationsEnabled() }, 30 * 1000L)
        }
    }

    /**
     * Refreshes only while notifications are enabled; if they are off at this check, no rebuild
     * starts, so the chain stops until the next refreshState emission.
     */
    private fun refreshIfNotificationsEnabled() {
        // 检查通知是否打开
        val isNotificationEnabled = NotificationUtils.areNotificationsEnabled()
        if (isNotificationEnabled) {
            refreshWidgets()
            // setFlagY is called only after a refresh has been launched.
            LoginCacheStore.instance.setFlagY()
        }
    }

    /**
     * Reads LoginCacheStore.instance.gameWidgets at call time, so each rebuild shows the cache as
     * it is then, with the service as its context.
     */
    private fun refreshWidgets() {
        val defaultWidgetBeanList = LoginCacheStore.instance.gameWidgets
        refreshGameNotification(this, defaultWidgetBeanList)
    }

    /**
     * Returns codes from 2 to 10001: the counter is reset to 1 once it exceeds 10000, then
     * advanced before returning. Trace: at 10000 a call returns 10001; the next call resets to 1
     * and returns 2.
     */
    private fun nextRequestCode(): Int {
        // Distinct codes matter when the intents from InnerLaunchDispatchActivity.createIntent
        // compare equal under Intent.filterEquals, which ignores extras: with a shared code and
        // FLAG_UPDATE_CURRENT, a later GameSwitchEvent would overwrite the extras of an earlier
        // intent. After the wrap, earlier codes are handed out again.
        if (requestCounter > 10000) {
            requestCounter = 1
        }
        requestCounter++
        return requestCounter
    }

    /**
     * showForegroundNotification comes first so that startForeground follows
     * startForegroundService promptly; only then does the collector start triggering rebuilds.
     */
    override fun onCreate() {
        super.onCreate()
        Logger.info(tag, ObfuscatedStrings.decode(""))
        showForegroundNotification()
        // Collects for the whole life of the service; every emission triggers a full rebuild from
        // the cache whatever its value, and collection ends only when onDestroy cancels
        // coroutineScope.
        coroutineScope.launch {
            // 监听当前刷新状态
            NotificationWidgetsTimingManager.refreshState.collect {
                refreshWidgets()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refreshState collector and any rebuild still waiting at its delay.
        coroutineScope.cancel()
    }

    /**
     * Started-only service: binding is not supported, so null is returned.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Reports each start to PushAutoTrackHelper, then returns the base Service result unchanged.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Adapts a Glide target to a one-shot continuation: the first callback to arrive resumes the
     * coroutine, and later ones are ignored.
     */
    private class GameIconTarget(private val continuation: Continuation<Bitmap?>) :
        CustomTarget<Bitmap>() {
        /**
         * Guards against a second resume, which throws IllegalStateException; onLoadCleared can
         * follow onResourceReady when the request is cleared.
         */
        private var resumed = false
        private fun deliverResult(result: Bitmap?) {
            if (resumed) {
                return
            }

            resumed = true
            continuation.resume(result)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            deliverResult(resource)
        }

        /**
         * Reports null when the load is cleared before any result; after a result, the guard makes
         * this a no-op.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            deliverResult(null)
        }

        /**
         * The base call runs first; the failed load then resumes with null, so the slot gets the
         * default image.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            deliverResult(null)
        }
    }

}
