/*
 * Fills a home-screen widget with up to three game entries. onUpdate starts a coroutine in the
 * base class scope, gets the entries from AdRewardManager and passes them to refreshRemoteView.
 * That method sets each entry's name, HTML-formatted description and Glide-loaded icon on a layout
 * inflated off screen, suspending for each icon through BitmapTarget. It then draws that layout
 * and a second tag layout into bitmaps shown on the RemoteViews. Last, it attaches click
 * PendingIntents to the root and each slot, pushes the views, and sends one analytics event per
 * entry.
 */
package com.daltatix.yhyyb.embedded_game.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanmelor.AdRewardManager
import com.lanmelor.BaseAppWidget
import com.lanmelor.BitmapUtils
import com.lanmelor.GameSwitchEvent
import com.lanmelor.Logger
import com.lanmelor.StringPool
import com.lanmelor.WidgetRecord
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.bean.GameWidgetBean
import com.daltatix.yhyyb.databinding.LayoutWidgetGameEntry42Binding
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * appWidgetId goes to the base class and later serves as the base for every PendingIntent request
 * code built here.
 */
class GameAppWidgetAdapter(appWidgetId: Int) : BaseAppWidget(appWidgetId) {

    /**
     * Only delegates to the base class; no widget-specific setup is added here.
     */
    override fun onEnabled() {
        super.onEnabled()
    }

    /**
     * Only delegates to the base class; no widget-specific teardown is added here.
     */
    override fun onDisabled() {
        super.onDisabled()
    }

    /**
     * The record parameter is not read. Work runs asynchronously in scope, so this returns before
     * anything is drawn. The widget changes only when refreshRemoteView reaches pushUpdate, after
     * every icon load has finished or failed.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, record: WidgetRecord) {
        scope.launch {
            AdRewardManager.getInstance().getGameWidgets().also {
                refreshRemoteView(context, it)
            }
        }
    }

    /**
     * Suspends until BitmapTarget resumes the continuation with the decoded bitmap, or with null
     * on failure or clear. A continuation from suspendCoroutine throws if resumed twice, which is
     * why BitmapTarget guards its callbacks.
     */
    private suspend fun loadBitmap(context: Context, url: String): Bitmap? {
        return suspendCoroutine {
            Glide.with(context).asBitmap().load(url).into(BitmapTarget(it))
        }
    }

    /**
     * Order matters here: slots are filled before the layout is drawn to a bitmap, and every click
     * intent is set before pushUpdate. Changes made after either step would not reach the widget.
     */
    private suspend fun refreshRemoteView(context: Context, list: List<GameWidgetBean>) {
        // Logs the product names of all received entries joined into one string.
        Logger.trackEvent(StringPool.decode("") + list.joinToString(separator = StringPool.decode("")) { it.productName })
        // Slot content is set on ordinary views in screenView, not on these RemoteViews. It
        // reaches the widget only as the single bitmap put into ivGame.
        val views = createRemoteViews(context, R.layout.widget_game_entry_42)

        val screenView = LayoutWidgetGameEntry42Binding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_widget_game_entry_42, null)
        )

        list.forEachIndexed { index, bean ->
            val productName = bean.productName
            // Html.fromHtml turns the markup in describeContent into styled text for the
            // description view.
            val describe = Html.fromHtml(bean.describeContent)
            // every entry's icon is loaded, even beyond the three shown slots
            val bitmap = loadBitmap(context, bean.iconUrl)

            // Indices above 2 match no branch, so entries after the third fill no slot.
            when (index) {
                0 -> {
                    screenView.tvGameName1.text = productName
                    screenView.tvGameDesc1.text = describe
                    // When loading gives null, the slot shows the color_bg color resource instead
                    // of an icon.
                    bitmap?.also {
                        screenView.ivGameLogo1.setImageBitmap(it)
                    } ?: run {
                        screenView.ivGameLogo1.setImageResource(R.color.color_bg)
                    }
                }
                1 -> {
                    screenView.tvGameName2.text = productName
                    screenView.tvGameDesc2.text = describe
                    bitmap?.also {
                        screenView.ivGameLogo2.setImageBitmap(it)
                    } ?: run {
                        screenView.ivGameLogo2.setImageResource(R.color.color_bg)
                    }
                }
                2 -> {
                    screenView.tvGameName3.text = productName
                    screenView.tvGameDesc3.text = describe
                    bitmap?.also {
                        screenView.ivGameLogo3.setImageBitmap(it)
                    } ?: run {
                        screenView.ivGameLogo3.setImageResource(R.color.color_bg)
                    }
                }
            }
        }

        // Resets every slot that has no entry. For example, a list of size 1 resets indices 1 and
        // 2, an empty list resets all three, and a list of three or more gives an empty range, so
        // nothing is reset.
        for (index in list.size until 3) {
            when (index) {
                0 -> {
                    screenView.tvGameName1.text = StringPool.decode("")
                    screenView.tvGameDesc1.text = ""
                    screenView.ivGameLogo1.setImageResource(R.color.color_bg)
                }
                1 -> {
                    screenView.tvGameName2.text = StringPool.decode("")
                    screenView.tvGameDesc2.text = ""
                    screenView.ivGameLogo2.setImageResource(R.color.color_bg)
                }
                2 -> {
                    screenView.tvGameName3.text = StringPool.decode("")
                    screenView.tvGameDesc3.text = ""
                    screenView.ivGameLogo3.setImageResource(R.color.color_bg)
                }
            }
        }

        // The app name is set directly on the RemoteViews, not on the bitmap-rendered layout.
        views.setTextViewText(R.id.tvAppName, StringPool.decode(""))

        // The target pixel size comes from dimension resources, so the rendered bitmap scales with
        // screen density.
        val widgetWidth = context.resources.getDimensionPixelSize(R.dimen.wan_dp_220)
        val widgetHeight = context.resources.getDimensionPixelSize(R.dimen.wan_dp_128)

        BitmapUtils.drawViewToBitmap(screenView.root, widgetWidth, widgetHeight).also {
            views.setImageViewBitmap(R.id.ivGame, it)
        }

        // A separate small layout is drawn into its own bitmap for ivToday. Nothing is bound into
        // it, so it shows only what the layout itself defines.
        val todayTagScreen = LayoutInflater.from(context)
            .inflate(R.layout.layout_widget_game_entry_42_2, null)

        val todayTagViewWidth = context.resources.getDimensionPixelSize(R.dimen.wan_dp_72)
        val todayTagViewHeight = context.resources.getDimensionPixelSize(R.dimen.wan_dp_26)

        BitmapUtils.drawViewToBitmap(todayTagScreen, todayTagViewWidth, todayTagViewHeight).also {
            views.setImageViewBitmap(R.id.ivToday, it)
        }

        // Each click target gets its own request code: appWidgetId plus 1005 for the root, 1002 to
        // 1004 for filled slots, and 1012 to 1014 for empty ones. For widget id 40 that gives 1045
        // for the root, 1042 or 1052 for the first slot, and 1044 or 1054 for the third. The
        // platform matches PendingIntents by request code and intent, so with FLAG_UPDATE_CURRENT
        // a shared code and equal intent would overwrite another target's extras.
        val requestCode0 = appWidgetId + 1005
        val intent0 = InnerLaunchDispatchActivity.createIntent(
            context = context,
            dispatchType = StringPool.decode(""),
            componentsType = StringPool.decode(""),
            dispatchExtra = GameSwitchEvent(
                from = StringPool.decode("")
            )
        )
        // The analytics SDK gets the same arguments used to build the PendingIntent, once before
        // and once after creation.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode0, intent0, PendingIntent.FLAG_UPDATE_CURRENT)
        val pendingIntent0 =
            PendingIntent.getActivity(
                context,
                requestCode0,
                intent0,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent0, context, requestCode0, intent0, PendingIntent.FLAG_UPDATE_CURRENT)

        // Tapping anywhere outside a slot target opens the dispatch activity with a
        // GameSwitchEvent that carries no game id.
        views.setOnClickPendingIntent(R.id.root, pendingIntent0)

        // A filled first slot opens with the entry's prdId and productName. A missing entry still
        // gets an intent, with only the from value and a different request code, so vGame1 stays
        // clickable.
        list.getOrNull(0)?.also { bean ->
            val requestCode1 = appWidgetId + 1002
            val intent1 = InnerLaunchDispatchActivity.createIntent(
                context = context,
                dispatchType = StringPool.decode(""),
                componentsType = StringPool.decode(""),
                dispatchExtra = GameSwitchEvent(
                    gameAppId = bean.prdId,
                    gameName = bean.productName,
                    from = StringPool.decode("")
                )
            )
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode1, intent1, PendingIntent.FLAG_UPDATE_CURRENT)
            val pendingIntent1 =
                PendingIntent.getActivity(
                    context,
                    requestCode1,
                    intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent1, context, requestCode1, intent1, PendingIntent.FLAG_UPDATE_CURRENT)

            views.setOnClickPendingIntent(R.id.vGame1, pendingIntent1)
        } ?: run {
            val requestCode = appWidgetId + 1012
            val intent = InnerLaunchDispatchActivity.createIntent(
                context = context,
                dispatchType = StringPool.decode(""),
                componentsType = StringPool.decode(""),
                dispatchExtra = GameSwitchEvent(
                    from = StringPool.decode("")
                )
            )
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            ).also {
                PushAutoTrackHelper.hookPendingIntentGetActivity(it, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                views.setOnClickPendingIntent(R.id.vGame1, it)
            }
        }

        // Same pattern for the second slot and vGame2, with offsets 1003 for a filled slot and
        // 1013 for an empty one.
        list.getOrNull(1)?.also { bean ->
            val requestCode1 = appWidgetId + 1003
            val intent1 = InnerLaunchDispatchActivity.createIntent(
                context = context,
                dispatchType = StringPool.decode(""),
                componentsType = StringPool.decode(""),
                dispatchExtra = GameSwitchEvent(
                    gameAppId = bean.prdId,
                    gameName = bean.productName,
                    from = StringPool.decode("")
                )
            )
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode1, intent1, PendingIntent.FLAG_UPDATE_CURRENT)
            val pendingIntent1 =
                PendingIntent.getActivity(
                    context,
                    requestCode1,
                    intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT

                )
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent1, context, requestCode1, intent1, PendingIntent.FLAG_UPDATE_CURRENT)

            views.setOnClickPendingIntent(R.id.vGame2, pendingIntent1)
        } ?: run {
            val requestCode = appWidgetId + 1013
            val intent = InnerLaunchDispatchActivity.createIntent(
                context = context,
                dispatchType = StringPool.decode(""),
                componentsType = StringPool.decode(""),
                dispatchExtra = GameSwitchEvent(
                    from = StringPool.decode("")
                )
            )
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT

            ).also {
                PushAutoTrackHelper.hookPendingIntentGetActivity(it, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                views.setOnClickPendingIntent(R.id.vGame2, it)
            }
        }

        // Same pattern for the third slot and vGame3, with offsets 1004 for a filled slot and 1014
        // for an empty one.
        list.getOrNull(2)?.also { bean ->
            val requestCode1 = appWidgetId + 1004
            val intent1 = InnerLaunchDispatchActivity.createIntent(
                context = context,
                dispatchType = StringPool.decode(""),
                componentsType = StringPool.decode(""),
                dispatchExtra = GameSwitchEvent(
                    gameAppId = bean.prdId,
                    gameName = bean.productName,
                    from = StringPool.decode("")
                )
            )
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode1, intent1, PendingIntent.FLAG_UPDATE_CURRENT)
            val pendingIntent1 =
                PendingIntent.getActivity(
                    context,
                    requestCode1,
                    intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent1, context, requestCode1, intent1, PendingIntent.FLAG_UPDATE_CURRENT)

            views.setOnClickPendingIntent(R.id.vGame3, pendingIntent1)
        } ?: run {
            val requestCode = appWidgetId + 1014
            val intent = InnerLaunchDispatchActivity.createIntent(
                context = context,
                dispatchType = StringPool.decode(""),
                componentsType = StringPool.decode(""),
                dispatchExtra = GameSwitchEvent(
                    from = StringPool.decode("")
                )
            )
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            ).also {
                PushAutoTrackHelper.hookPendingIntentGetActivity(it, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                views.setOnClickPendingIntent(R.id.vGame3, it)
            }
        }

        // Sends the finished RemoteViews to the widget. Any later change to views would not be
        // shown until the next update.
        pushUpdate(context, views)

        // Sends one event for every entry in the list, including entries past the third that were
        // never shown in a slot.
        list.forEach { bean ->
            Logger.newEvent(StringPool.decode(""))
                .addParam(StringPool.decode(""), bean.productName)
                .addParam(StringPool.decode(""), bean.prdId)
                .addParam(StringPool.decode(""), bean.productName)
                .addParam(StringPool.decode(""), StringPool.decode(""))
                .send()
        }

    }

    /**
     * Bridges Glide's callback-based loading to a suspended coroutine, turning any outcome into
     * exactly one resume.
     */
    private class BitmapTarget(private val continuation: kotlin.coroutines.Continuation<Bitmap?>) :
        CustomTarget<Bitmap>() {

        /**
         * Set on the first delivery. Glide can call onLoadCleared after onResourceReady, and a
         * second resume would throw.
         */
        private var resumed = false

        // resumes the continuation only once, whichever callback comes first
        private fun deliverBitmap(bitmap: Bitmap?) {
            if (!resumed) {
                resumed = true
                continuation.resume(bitmap)
            }
        }

        /**
         * If the request is cleared before a result arrives, this resumes with null so loadBitmap
         * does not stay suspended. If it comes after a result, the flag ignores it.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            deliverBitmap(null)
        }

        /**
         * A failed load resumes with null, which sends the caller to the color_bg fallback.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            deliverBitmap(null)
        }

        /**
         * Passes the decoded bitmap on to the suspended caller, unless a null was already
         * delivered.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            deliverBitmap(resource)
        }

    }
}
