package com.daltatix.yhyyb.embedded_game.widget.shortcut

import com.daltatix.yhyyb.embedded_game.widget.AddWidgetRequestCode
import com.daltatix.yhyyb.embedded_game.widget.BaseAppWidgetProvider

/** Desktop widget: a shortcut to one game. */
class GameShortcutWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetType(): Int = AddWidgetRequestCode.GAME_SHORT_CUT.code
}
