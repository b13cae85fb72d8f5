/*
 * Reports this desktop widget's type through the getWidgetType override as
 * AddWidgetRequestCode.WELFARE_CENTER's code, 1003.
 */
package com.daltatix.yhyyb.embedded_game.widget.welfare

import com.daltatix.yhyyb.embedded_game.widget.AddWidgetRequestCode
import com.daltatix.yhyyb.embedded_game.widget.BaseAppWidgetProvider

/** Desktop widget: the welfare center. */
class WelfareCenterWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetType(): Int = AddWidgetRequestCode.WELFARE_CENTER.code
}
