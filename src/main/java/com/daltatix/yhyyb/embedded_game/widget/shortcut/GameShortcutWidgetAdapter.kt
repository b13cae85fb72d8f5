/*
 * Builds the home-screen widget for one configured game shortcut. Each update runs in a coroutine
 * on the base class's scope. It reads the shortcut config from the widget record and fills an
 * off-screen layout with an icon and an optional reward label. That layout is drawn into a bitmap
 * for the RemoteViews background image. The widget then gets a name label and a click intent to
 * InnerLaunchDispatchActivity, and the result is pushed.
 */
package com.daltatix.yhyyb.embedded_game.widget.shortcut

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lanmelor.BaseAppWidget
import com.lanmelor.BitmapUtils
import com.lanmelor.GameSwitchEvent
import com.lanmelor.ShortcutInfo2
import com.lanmelor.StringPool
import com.lanmelor.WidgetRecord
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutWidgetGameShortcut11Binding
import com.daltatix.yhyyb.launch_dispatch.InnerLaunchDispatchActivity
import kotlinx.coroutines.launch

/**
 * 自定义游戏快捷入口
 */
class GameShortcutWidgetAdapter(appWidgetId: Int) : BaseAppWidget(appWidgetId) {

    override fun onDisabled() {
        super.onDisabled()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetRecord: WidgetRecord) {
        scope.launch {
            val remoteViews = createRemoteViews(context, R.layout.widget_game_shortcut_11)

            // Inflated with no parent and never attached; it exists only so its drawn pixels can
            // go into the RemoteViews image.
            val widgetView = LayoutInflater.from(context).inflate(R.layout.layout_widget_game_shortcut_11, null)
            val widgetItemBinding = LayoutWidgetGameShortcut11Binding.bind(widgetView)

            // The config may come back null, and every later use of item falls back to a default.
            val item = widgetRecord.parseConfig(ShortcutInfo2::class.java)

            val iconUrl = item?.iconUrl ?: ""
            // With no config the URL is empty; a null bitmap shows the launcher icon instead.
            val bitmap = BitmapUtils.loadBitmap(context, iconUrl)
            if (bitmap != null) {
                widgetItemBinding.ivLogo.setImageBitmap(bitmap)
            } else {
                widgetItemBinding.ivLogo.setImageResource(R.mipmap.ic_launcher)
            }

            // The reward label shows only when the text is non-empty; otherwise it is GONE, so it
            // takes no space in the drawn bitmap.
            val reward = item?.nextTaskReward4Shortcut ?: ""
            if (reward.isNotEmpty()) {
                widgetItemBinding.tvPrice.visibility = View.VISIBLE
                widgetItemBinding.tvPrice.text = reward + StringPool.decode("")
            } else {
                widgetItemBinding.tvPrice.visibility = View.GONE
            }

            val frameSize = context.resources.getDimensionPixelSize(R.dimen.wan_dp_50)
            // The view is drawn as a square, with the same pixel size for width and height.
            remoteViews.setImageViewBitmap(R.id.ivBg, BitmapUtils.drawViewToBitmap(widgetView, frameSize, frameSize))

            val gameName = item?.name ?: StringPool.decode("")
            remoteViews.setTextViewText(R.id.tvName, gameName)

            val fromIntent = if (item != null) {
                // The request code depends on the widget id, so each widget keeps its own
                // PendingIntent; for example, widget 7 gives 1008 here and 1012 in the no-config
                // branch.
                val fromPageId = appWidgetId + 1001
                val actionData = GameSwitchEvent(gameAppId = item.gameId, gameName = item.name, from = StringPool.decode(""))
                val intent = InnerLaunchDispatchActivity.createIntent(context, dispatchType = StringPool.decode(""), componentsType = StringPool.decode(""), actionData)
                PendingIntent.getActivity(context, fromPageId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            else {
                val fromPageId = appWidgetId + 1005
                val intent = InnerLaunchDispatchActivity.createIntent(context, dispatchType = StringPool.decode(""), componentsType = StringPool.decode(""), GameSwitchEvent(from = StringPool.decode("")))
                PendingIntent.getActivity(context, fromPageId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            remoteViews.setOnClickPendingIntent(R.id.root, fromIntent)
            pushUpdate(context, remoteViews)
        }
    }

}
