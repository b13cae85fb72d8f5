package com.daltatix.yhyyb.embedded_game.widget

/** Desktop widget: the game entry. */
class GameAppWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetType(): Int = AddWidgetRequestCode.GAME_ENTRY.code
}
