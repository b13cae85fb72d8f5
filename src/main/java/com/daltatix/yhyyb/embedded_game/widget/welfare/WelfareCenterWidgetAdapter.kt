/*
 * Runs the welfare center widget. On each update it gets a widget bean from AdRewardManager inside
 * a coroutine on the base class's scope, then passes it to refreshWelfare.
 */
package com.daltatix.yhyyb.embedded_game.widget.welfare

import android.appwidget.AppWidgetManager
import android.content.Context
import com.lanmelor.AdRewardManager
import com.lanmelor.BaseAppWidget
import com.lanmelor.WidgetRecord
import com.daltatix.yhyyb.bean.WelfareCenterWidgetBean
import kotlinx.coroutines.launch

/**
 *  福利中心小组件
 */
class WelfareCenterWidgetAdapter(appWidgetId: Int) : BaseAppWidget(appWidgetId) {

    override fun onEnabled() {
        super.onEnabled()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetRecord: WidgetRecord) {
        scope.launch {
            // The bean may be null, as refreshWelfare's nullable parameter allows.
            val bean = AdRewardManager.getInstance().getWidgetBean()
            refreshWelfare(context, bean)
        }
    }

    private suspend fun refreshWelfare(context: Context, bean: WelfareCenterWidgetBean?) {

    }

}
