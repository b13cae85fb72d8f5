package com.daltatix.yhyyb.embedded_game.timing

/** Timed jobs for widgets and notifications: [id] goes in the alarm's intent, [requestCode] keeps their PendingIntents apart. */
enum class OperationType(val id: Int, val requestCode: Int) {
    appWidgetNotification(1, 2001),
    welfareCenterWidget(2, 2002),
    welfareCenterNotification(3, 2003)
}
